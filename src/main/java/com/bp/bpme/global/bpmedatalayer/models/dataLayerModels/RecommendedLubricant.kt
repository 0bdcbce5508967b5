/*
 * Holds the display strings for one recommended lubricant: brand, name, description, button, image
 * URL and category, with most texts paired with colour strings.
 */
package com.bp.bpme.global.bpmedatalayer.models.dataLayerModels

/**
 * Every property is mutable and non-null except buttonTextColor, which may be null.
 */
data class RecommendedLubricant(
    var recommendedBrandName : String,
    var recommendedBrandNameTextColor: String,
    var recommendedBrandBackgroundColor: String,
    var lubricantName: String,
    var lubricantNameTextColor: String,
    var lubricantDescription: String,
    var lubricantDescriptionTextColor: String,
    var buttonText: String,
    var buttonTextColor: String?,
    var buttonBackground: String,
    var buttonStroke: String,
    var imageUrl: String,
    var category: String,
)
