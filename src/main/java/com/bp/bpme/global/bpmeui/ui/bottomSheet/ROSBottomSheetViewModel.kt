package com.bp.bpme.global.bpmeui.ui.bottomSheet

import androidx.lifecycle.ViewModel
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.ActionsModel
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The way in for actions from the shared bottom sheet: the sheet emits them on actionEvents while a
 * screen collects, and leaves them in pendingActions otherwise. Reading pendingActions takes them.
 */
class ROSBottomSheetViewModel : ViewModel() {
    /**
     * There is no replay, so an event emitted while nothing collects is lost. The one extra slot
     * lets tryEmit succeed while a collector is busy.
     */
    val actionEvents = MutableSharedFlow<ActionsModel>(extraBufferCapacity = 1)

    /**
     * Any read clears the value, even one made for logging. A second read returns null.
     */
    var pendingActions: ActionsModel? = null
        get() = field.also { field = null }
}
