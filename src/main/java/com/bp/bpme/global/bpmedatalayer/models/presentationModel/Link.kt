/*
 * Same shape as Hyperlink, but it takes a ColorPaletteXXXX instead.
 */
package com.bp.bpme.global.bpmedatalayer.models.presentationModel

data class Link(
    val color_palette: ColorPaletteXXXX,
    val link_hyperlink: String,
    val link_text: String
)
