/*
 * Holds a title and details, where id defaults to empty and, like details, is mutable.
 */
package com.bp.bpme.global.bpmedatalayer.models.presentationModel

data class CarItem(
    var id: String = "",
    val title: String,
    var details: String,
)
