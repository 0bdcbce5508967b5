package com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common

/**
 * Each part is one action; a null part is not carried out.
 */
data class ActionsModel(
    val invokeServiceAction: InvokeServiceActionModel? = null,
    val reloadPageAction: ReloadPageActionModel? = null,
    val closeBottomSheetAction: CloseBottomSheetActionModel? = null,
    val displayShelfActionModel: DisplayShelfActionModel? = null,
    val trackAnalyticsEventAction: TrackAnalyticsEventActionModel? = null
)
