/*
 * Holds an ordered list of ColorXX values that forms one palette.
 */
package com.bp.bpme.global.bpmedatalayer.models.presentationModel

data class ColorPaletteXX(
    val colors: List<ColorXX>
)
