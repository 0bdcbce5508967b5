/*
 * Holds an ordered list of ColorX values that forms one palette.
 */
package com.bp.bpme.global.bpmedatalayer.models.presentationModel

data class ColorPaletteX(
    val colors: List<ColorX>
)
