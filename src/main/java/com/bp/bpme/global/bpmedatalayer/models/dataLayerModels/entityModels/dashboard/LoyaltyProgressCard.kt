/*
 * Carries a loyalty progress card's title and its earn, reset and spend text labels.
 */
package com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.dashboard

import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.LabelModel
import com.bp.bpme.global.bpmedatalayer.models.presentationModel.ColorPalette

/**
 * Only id and type have defaults; progressBezierPath and colorPalette may be null.
 */
data class LoyaltyProgressCard(
    val id: String = "",
    val type: String = "",
    val title: LabelModel,
    val progressBezierPath: BezierPath?,
    val earnText: LabelModel,
    val resetText: LabelModel,
    val spendText: LabelModel,
    val colorPalette: ColorPalette?
)
