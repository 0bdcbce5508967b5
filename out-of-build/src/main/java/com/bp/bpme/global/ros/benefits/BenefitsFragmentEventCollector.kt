/*
 * Listens to the bottom-sheet view model's actions flow and forwards each emitted resource to a
 * new event handler for the fragment.
 */
package com.bp.bpme.global.ros.benefits

import kotlinx.coroutines.flow.collectLatest

internal class BenefitsFragmentEventCollector(
    private val fragment: BenefitsFragment,
) {
    suspend fun collect() {
        fragment.rosBottomSheetViewModel.actionsFlow
            .collectLatest { event ->
                val handler = BenefitsFragmentEventHandler(fragment)
                handler.handle(event)
            }
    }
}
