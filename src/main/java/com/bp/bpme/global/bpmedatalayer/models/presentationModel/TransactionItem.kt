/*
 * One transaction row of text fields, tagged TYPE_TRANSACTION, with the date empty by default.
 */
package com.bp.bpme.global.bpmedatalayer.models.presentationModel

data class TransactionItem(
    var address: String,
    var city: String,
    var amount: String,
    var date: String = ""
) : TransactionType(TransactionType.TYPE_TRANSACTION)
