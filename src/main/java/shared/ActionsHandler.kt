/*
 * Acts only on the analytics part of an ActionsModel, logging its event name through the shared
 * Analytics with the container view's context. With no view or no event name, nothing is logged.
 * actionCallback runs in every case.
 */
package shared

import android.content.Context
import android.view.View
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.ActionsModel
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.TrackAnalyticsEventActionModel

/**
 * Carries out the parts of an ActionsModel that the app acts on, then calls actionCallback.
 */
class ActionsHandler(private val analytics: Analytics) {
    fun handleActions(actions: ActionsModel, containerView: View?, actionCallback: () -> Unit = {}) {
        actions.trackAnalyticsEventAction?.let { event ->
            containerView?.let { trackEvent(event, it.context) }
        }
        actionCallback()
    }

    fun trackEvent(event: TrackAnalyticsEventActionModel, context: Context) {
        event.eventName?.let { analytics.logEvent(context, it) }
    }
}
