/*
 * Immutable dashboard arc element: title and lead labels, start and end angles with a direction
 * flag, actions, and an optional position and color palette.
 */
package com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.dashboard

import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.ActionsModel
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.LabelModel
import com.bp.bpme.global.bpmedatalayer.models.presentationModel.ColorPalette
import unnamed.Main

/**
 * Callers must pass title, lead, position, actions and colorPalette; the other fields default to
 * empty strings, zero angles and clockWise false.
 */
data class BezierPath(
    val id: String = "",
    val type: String = "",
    val title: LabelModel,
    val lead: LabelModel,
    val startAngle: Int = 0,
    val endAngle: Int = 0,
    val clockWise: Boolean = false,              // Clockwise or not
    val position: Main.POSITION?,                // Optional
    val actions: List<ActionsModel>,
    val colorPalette: ColorPalette?              // Optional
)
