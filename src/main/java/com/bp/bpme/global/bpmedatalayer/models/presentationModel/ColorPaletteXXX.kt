/*
 * Holds an ordered list of ColorXXX values that forms one palette.
 */
package com.bp.bpme.global.bpmedatalayer.models.presentationModel

data class ColorPaletteXXX(
    val colors: List<ColorXXX>
)
