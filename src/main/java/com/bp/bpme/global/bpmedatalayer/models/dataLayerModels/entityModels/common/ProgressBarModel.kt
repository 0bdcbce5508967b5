/*
 * Progress shelf item holding title and points labels, bar colors, a point balance and a float
 * percentage.
 */
package com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common

data class ProgressBarModel(
    val title: LabelGroupModel,
    val pointProgressBar: PointProgressBarModel,
    val pointBalance: Int,
    val progressPercentage: Float,
    val points: LabelGroupModel
) : ShelfItemClass() {
    /**
     * Every instance returns 38; a body property stays out of equals, hashCode, copy and toString.
     */
    override val type: Int = 38
}
