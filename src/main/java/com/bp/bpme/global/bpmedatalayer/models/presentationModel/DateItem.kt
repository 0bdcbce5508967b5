package com.bp.bpme.global.bpmedatalayer.models.presentationModel

/**
 * Wraps a mutable date string as a TransactionType built with argument 1.
 */
data class DateItem(var date:String):TransactionType(1)
