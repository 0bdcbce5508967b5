/*
 * Describes a carousel entry by its title, logo string and ColorPaletteX colors.
 */
package com.bp.bpme.global.bpmedatalayer.models.presentationModel

data class CarouselItem(
    val color_palette: ColorPaletteX,
    val logo: String,
    val title: String
)
