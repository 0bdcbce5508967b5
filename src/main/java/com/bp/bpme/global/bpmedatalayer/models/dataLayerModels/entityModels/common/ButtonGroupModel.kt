/*
 * Holds the buttons of a ButtonGroupShelf; when buttonList is null, HeaderShelfView adds no
 * buttons for that shelf.
 */
package com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common

data class ButtonGroupModel(
    val buttonList: List<ButtonModel>? = null
)
