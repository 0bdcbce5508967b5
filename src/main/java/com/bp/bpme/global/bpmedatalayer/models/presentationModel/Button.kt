/*
 * Describes a button by its color palette, label text and position string.
 */
package com.bp.bpme.global.bpmedatalayer.models.presentationModel

data class Button(
    val color_palette: ColorPalette,
    val label: String,
    val position: String
)
