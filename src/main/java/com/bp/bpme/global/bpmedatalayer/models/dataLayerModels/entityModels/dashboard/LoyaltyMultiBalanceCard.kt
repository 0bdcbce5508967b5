/*
 * Immutable dashboard card grouping several balance items under an optional color palette.
 */
package com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.dashboard

import com.bp.bpme.global.bpmedatalayer.models.presentationModel.ColorPalette

/**
 * Null items is distinct from an empty list.
 */
data class LoyaltyMultiBalanceCard(
    val id: String = "",
    val type: String = "",
    val items: List<LoyaltyMultiBalanceCardItem>?,
    val colorPalette: ColorPalette?
)
