/*
 * Immutable entry in the multi-balance card: a logo, a title, up to two balances and an optional
 * color palette.
 */
package com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.dashboard

import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.ImageModel
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.LabelModel
import com.bp.bpme.global.bpmedatalayer.models.presentationModel.ColorPalette

/**
 * Either balance may be null, so an item can carry left, right, both or neither; logo and title
 * are required.
 */
data class LoyaltyMultiBalanceCardItem(
    val id: String = "",
    val type: String = "",
    val logo: ImageModel,
    val title: LabelModel,
    val leftBalance: LoyaltyMultiBalanceCardItemBalance?,
    val rightBalance: LoyaltyMultiBalanceCardItemBalance?,
    val colorPalette: ColorPalette?
)
