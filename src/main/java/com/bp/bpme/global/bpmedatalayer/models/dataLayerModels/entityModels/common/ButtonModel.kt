/*
 * Button data: ButtonBinder shows the label's text, and a tap in HeaderShelfView hands this whole
 * model to the listener.
 */
package com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common

data class ButtonModel(
    val label: LabelModel? = null,
    val actions: ActionsModel? = null
)
