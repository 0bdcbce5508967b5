/*
 * Groups an ordered list of ColorXXXXXXX values into one value-compared data object.
 */
package com.bp.bpme.global.bpmedatalayer.models.presentationModel

data class ColorPaletteXXXXXXX(
    val colors: List<ColorXXXXXXX>
)
