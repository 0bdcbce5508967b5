/*
 * Describes a carousel entry by its title, logo, Hyperlink and ColorPaletteXXXXX palette.
 */
package com.bp.bpme.global.bpmedatalayer.models.presentationModel

data class CarouselItemX(
    val color_palette: ColorPaletteXXXXX,
    val hyperlink: Hyperlink,
    val logo: String,
    val title: String
)
