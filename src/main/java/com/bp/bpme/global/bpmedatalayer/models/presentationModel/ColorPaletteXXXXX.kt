/*
 * Groups an ordered list of ColorXXXXX values into one value-compared data object.
 */
package com.bp.bpme.global.bpmedatalayer.models.presentationModel

data class ColorPaletteXXXXX(
    val colors: List<ColorXXXXX>
)
