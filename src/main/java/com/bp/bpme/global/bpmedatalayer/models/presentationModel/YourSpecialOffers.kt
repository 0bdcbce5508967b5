/*
 * Plain holder for an offer's image value, body and header text, and each text's colour string.
 */
package com.bp.bpme.global.bpmedatalayer.models.presentationModel

data class YourSpecialOffers(
    var image: Int,
    var text: String,
    var headerText: String,
    var headerTextColor: String,
    var textColor: String)
