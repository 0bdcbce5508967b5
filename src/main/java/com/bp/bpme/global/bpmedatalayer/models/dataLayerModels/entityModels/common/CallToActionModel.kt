/*
 * Call-to-action content: optional image, title, lead, button group, footer and color palette.
 * Every field defaults to null, so callers can pass any subset.
 */
package com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common

import com.bp.bpme.global.bpmedatalayer.models.presentationModel.ColorPalette

data class CallToActionModel(
    val image: ImageModel? = null,
    val title: LabelModel? = null,
    val lead: LabelModel? = null,
    val btnGroup: ButtonGroupModel? = null,
    val footer: LabelGroupModel? = null,
    val colorPalette: ColorPalette? = null
)
