/*
 * Immutable shelf that groups a title and a palette with exactly one NearestLocationCard.
 */
package com.bp.bpme.global.bpmedatalayer.models.presentationModel

data class NearestLocationShelf(
    val color_palette: ColorPaletteXX,
    val nearest_location_card: NearestLocationCard,
    val title: String
)
