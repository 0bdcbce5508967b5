/*
 * Mutable holder of an Int icon, a display-ready value string and a description.
 */
package com.bp.bpme.global.bpmedatalayer.models.presentationModel

data class MonthlyTransaction(var icon:Int, var value:String, var description:String)
