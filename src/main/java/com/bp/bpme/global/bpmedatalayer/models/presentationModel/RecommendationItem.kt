/*
 * Mutable holder of header, title and description texts plus an Int imageResource.
 */
package com.bp.bpme.global.bpmedatalayer.models.presentationModel

data class RecommendationItem(var headerText:String, var imageResource:Int,var titleText:String, var descriptionText:String)
