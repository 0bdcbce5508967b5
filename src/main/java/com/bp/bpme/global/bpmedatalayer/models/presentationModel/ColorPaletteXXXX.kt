/*
 * Groups an ordered list of ColorXXXX values into one value-compared data object.
 */
package com.bp.bpme.global.bpmedatalayer.models.presentationModel

data class ColorPaletteXXXX(
    val colors: List<ColorXXXX>
)
