/*
 * Text holder read by LabelBinder, ButtonBinder and ShelfContentAdapter; a null text leaves the
 * view empty.
 */
package com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common

data class LabelModel(
    val text: String? = null
)
