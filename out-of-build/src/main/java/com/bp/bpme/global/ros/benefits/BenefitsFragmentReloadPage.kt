/*
 * Callback that reloads benefits for the redeem-points subtype and the selected site when the
 * actions model asks to reload the benefits page.
 */
package com.bp.bpme.global.ros.benefits

import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.ActionsModel
import unnamed.Main

internal class BenefitsFragmentReloadPage(
    private val model: ActionsModel,
    private val fragment: BenefitsFragment,
) : Function0<Unit> {
    override fun invoke() {
        if (model.reloadPageAction != null) {
            // The loading dialog appears for any reload action, even one whose page type is not
            // benefits and so triggers no load.
            fragment.loadingDialog.show()
            model.reloadPageAction?.let { action ->
                if (action.pageType == Main.PAGE_ENTITY_TYPE.BENEFITS) {
                    fragment.benefitsViewModel.loadBenefits(
                        Main.PAGE_ENTITY_SUBTYPE.REWARDS_REDEEM_POINTS,
                        fragment.siteServiceUtil.selectedSite,
                    )
                }
            }
        }
    }
}
