/*
 * Names a shelf by shelfId; ActionsModel carries this as displayShelfActionModel, and shelfId may
 * be null.
 */
package com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common

data class DisplayShelfActionModel(
    val shelfId: String? = null
)
