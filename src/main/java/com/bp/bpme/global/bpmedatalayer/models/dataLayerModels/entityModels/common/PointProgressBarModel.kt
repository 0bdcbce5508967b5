/*
 * Colors for the empty, filled and milestone parts of a bar, plus milestone integers that default
 * to an empty list.
 */
package com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common

import com.bp.bpme.global.bpmedatalayer.models.presentationModel.Color

data class PointProgressBarModel(
    val emptyColor: Color,
    val filledColor: Color,
    val milestoneColor: Color,
    val milestone: List<Int> = emptyList()
)
