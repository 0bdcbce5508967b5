/*
 * Immutable wrapper around a list of Button values; generated equality compares the lists element
 * by element.
 */
package com.bp.bpme.global.bpmedatalayer.models.presentationModel

import kotlin.collections.List

data class RegisterLogin(
    val buttons: List<Button>
)
