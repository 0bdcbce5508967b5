/*
 * Routes a resource from the actions flow: a success passes its actions to the fragment, and an
 * error hides loading and shows the message.
 */
package com.bp.bpme.global.ros.benefits

import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.ActionsModel
import common.Resource

internal class BenefitsFragmentEventHandler(
    private val fragment: BenefitsFragment,
) {
    fun handle(event: Resource<*>) {
        when (event) {
            is Resource.Loading -> {}

            is Resource.Success -> {
                // The model is stored on the view model only when it carries a generic
                // bottom-sheet action, but it is handed to the fragment in every success case.
                if ((event.data as ActionsModel).showGenericBottomSheetAction != null) {
                    fragment.rosBottomSheetViewModel.actionsModel =
                        event.data as ActionsModel
                }
                fragment.handleActions(event.data as ActionsModel)
            }

            is Resource.Error -> {
                fragment.hideLoading()
                fragment.showError(event.message)
            }

            else -> {}
        }
    }
}
