/*
 * Pairs a DownArrowButton with a tagline string as one immutable value.
 */
package com.bp.bpme.global.bpmedatalayer.models.presentationModel

data class HeaderShelf(
    val down_arrow_button: DownArrowButton,
    val tagline: String
)
