package com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common

/**
 * One item of a benefits shelf.
 */
data class CardTileModel(
    val title: LabelModel? = null,
    val actions: ActionsModel? = null
) : ShelfItemClass() {
    /**
     * 5 keeps tiles apart from the shelf kinds typed 1 to 4.
     */
    override val type: Int = 5
}
