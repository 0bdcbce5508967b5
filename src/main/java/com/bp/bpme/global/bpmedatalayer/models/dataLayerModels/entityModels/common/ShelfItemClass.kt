package com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common

/**
 * Base of every shelf and shelf item; type tells the kinds apart in page data.
 */
abstract class ShelfItemClass {
    abstract val type: Int

    data class ButtonGroupShelf(
        val btnGroupModel: ButtonGroupModel
    ) : ShelfItemClass() {
        /**
         * Type values 1 to 5 are used, one for each kind, with no repeats.
         */
        override val type: Int = 1
    }
}
