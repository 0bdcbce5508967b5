/*
 * Wraps one Main.UpdateConsentsContext value in a data class of this package.
 */
package com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common

import unnamed.Main

data class UpdateConsentsContext(
    val consentContext: Main.UpdateConsentsContext,
)
