/*
 * Groups an ordered list of ColorXXXXXX values into one value-compared data object.
 */
package com.bp.bpme.global.bpmedatalayer.models.presentationModel

data class ColorPaletteXXXXXX(
    val colors: List<ColorXXXXXX>
)
