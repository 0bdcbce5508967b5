/*
 * Groups the icon, decorator image, label texts, actions and optional colour palette that describe
 * one balance entry on a multi-balance loyalty card.
 */
package com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.dashboard

import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.ActionsModel
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.ImageModel
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.LabelModel
import com.bp.bpme.global.bpmedatalayer.models.presentationModel.ColorPalette

/**
 * Only id and type default to empty strings; colorPalette alone may be null.
 */
data class LoyaltyMultiBalanceCardItemBalance(
    val id: String = "",
    val type: String = "",
    val icon: ImageModel,
    val decorator: ImageModel,
    val amount: LabelModel,
    val title: LabelModel,
    val subText: LabelModel,
    val actions: List<ActionsModel>,
    val colorPalette: ColorPalette?
)
