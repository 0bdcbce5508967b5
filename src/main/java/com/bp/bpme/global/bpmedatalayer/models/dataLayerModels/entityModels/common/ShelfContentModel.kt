/*
 * Holds a shelf's nested items; in page data each entry is decoded by its own type field, just as
 * top-level shelves are.
 */
package com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common

data class ShelfContentModel(
    val items: List<ShelfItemClass> = emptyList()
)
