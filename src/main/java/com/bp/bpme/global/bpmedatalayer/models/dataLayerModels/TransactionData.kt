/*
 * Holds a transaction value and its label, each paired with its own colour string.
 */
package com.bp.bpme.global.bpmedatalayer.models.dataLayerModels

data class TransactionData(
    var transactionItemValue: String,
    var transactionItemValueColor: String,
    var transactionItemText: String,
    var transactionItemTextColor: String,
)
