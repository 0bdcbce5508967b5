/*
 * Holds the street, city and amount strings for a transaction, each paired with its own colour
 * string.
 */
package com.bp.bpme.global.bpmedatalayer.models.dataLayerModels

data class TransactionItemData(
    var transactionStreet: String,
    var transactionStreetColor: String,
    var transactionCity: String,
    var transactionCityColor: String,
    var transactionAmount: String,
    var transactionAmountColor: String,
)
