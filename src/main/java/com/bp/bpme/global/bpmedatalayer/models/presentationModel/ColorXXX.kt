/*
 * Holds one colour entry as three strings (apply_to, hex, rgba), compared by value.
 */
package com.bp.bpme.global.bpmedatalayer.models.presentationModel

data class ColorXXX(
    val apply_to: String,
    val hex: String,
    val rgba: String
)
