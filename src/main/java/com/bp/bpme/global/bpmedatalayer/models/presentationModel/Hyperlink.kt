/*
 * Bundles link text and its link_hyperlink string with a ColorPaletteXXXXXX value.
 */
package com.bp.bpme.global.bpmedatalayer.models.presentationModel

data class Hyperlink(
    val color_palette: ColorPaletteXXXXXX,
    val link_hyperlink: String,
    val link_text: String
)
