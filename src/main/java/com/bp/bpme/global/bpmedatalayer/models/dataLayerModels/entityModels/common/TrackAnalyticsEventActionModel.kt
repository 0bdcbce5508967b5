/*
 * ActionsHandler logs eventName through Analytics; a null eventName means nothing is logged.
 */
package com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common

data class TrackAnalyticsEventActionModel(
    val eventName: String? = null
)
