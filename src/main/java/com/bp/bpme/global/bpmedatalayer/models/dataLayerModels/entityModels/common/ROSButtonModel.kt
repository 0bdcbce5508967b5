/*
 * Button with optional id, type string, label and action, each defaulting to null.
 */
package com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common

data class ROSButtonModel(
    val id: String? = null,
    val type: String? = null,
    val label: ROSLabelModel? = null,
    val action: ActionsModel? = null
)
