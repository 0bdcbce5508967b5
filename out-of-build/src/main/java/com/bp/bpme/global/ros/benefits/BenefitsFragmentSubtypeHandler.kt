package com.bp.bpme.global.ros.benefits

import unnamed.Main

internal class BenefitsFragmentSubtypeHandler(
    private val fragment: BenefitsFragment,
) {
    fun handle(subtype: Main.PAGE_ENTITY_SUBTYPE?) {
        val viewModel = fragment.benefitsViewModel
        val utils = fragment.siteServiceUtil
        // A chosen subtype loads that subtype for the selected site and closes the bottom sheet.
        if (subtype != null) {
            viewModel.loadBenefits(subtype, utils.selectedSite)
            fragment.rosBottomSheetViewModel.dismissBottomSheet()
        } else {
            // Without a subtype the view model falls back to its default one
            viewModel.loadBenefits(selectedSite = utils.selectedSite)
        }
    }
}
