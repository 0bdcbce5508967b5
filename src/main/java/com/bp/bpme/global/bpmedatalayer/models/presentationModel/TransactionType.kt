/*
 * Base for list items that carry an integer tag telling a transaction row from a date row.
 */
package com.bp.bpme.global.bpmedatalayer.models.presentationModel

open class TransactionType(val type: Int) {
    companion object {
        const val TYPE_TRANSACTION = 0
        const val TYPE_DATE = 1
    }
}
