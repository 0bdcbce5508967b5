/*
 * Holds a single label string, and equality compares only that label.
 */
package com.bp.bpme.global.bpmedatalayer.models.presentationModel

data class DownArrowButton(
    val label: String
)
