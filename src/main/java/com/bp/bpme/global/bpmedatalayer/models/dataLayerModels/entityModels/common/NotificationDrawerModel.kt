/*
 * Data holder whose only field is one required placeholder string; equality compares it.
 */
package com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common

data class NotificationDrawerModel(
    val placeholder: String
)
