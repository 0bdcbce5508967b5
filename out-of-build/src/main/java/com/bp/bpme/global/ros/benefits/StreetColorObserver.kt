/*
 * Feeds the view model's transaction street color state into a TransactionStreetColorCollector,
 * collecting only while the fragment is started and restarting when it starts again.
 */
package com.bp.bpme.global.ros.benefits

import android.view.LayoutInflater

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun observeTransactionStreetColor(
    fragment: BenefitsFragment,
    inflater: LayoutInflater,
) {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        fragment.getViewModel().transactionStreetColorState.collect(TransactionStreetColorCollector(fragment, inflater))
    }
}
