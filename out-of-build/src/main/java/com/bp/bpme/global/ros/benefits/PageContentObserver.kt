/*
 * Collects the view model's page state while the fragment is started, passing each emission to a
 * PageStateCollector bound to this subtype.
 */
package com.bp.bpme.global.ros.benefits

import android.view.LayoutInflater

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import unnamed.Main

internal suspend fun observePageContent(
    fragment: BenefitsFragment,
    subtype: Main.PAGE_ENTITY_SUBTYPE,
    inflater: LayoutInflater,
) {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        fragment.getViewModel().pageState.collect(PageStateCollector(fragment, subtype, inflater))
    }
}
