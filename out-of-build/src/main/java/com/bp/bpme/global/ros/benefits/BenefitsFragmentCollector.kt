/*
 * Listens to the bottom-sheet view model's subtype flow and hands each emitted subtype to a new
 * subtype handler.
 */
package com.bp.bpme.global.ros.benefits

import kotlinx.coroutines.flow.collectLatest

internal class BenefitsFragmentCollector(
    private val fragment: BenefitsFragment,
) {
    suspend fun collect() {
        fragment.rosBottomSheetViewModel.subtypeFlow
            .collectLatest { subtype ->
                BenefitsFragmentSubtypeHandler(fragment).handle(subtype)
            }
    }
}
