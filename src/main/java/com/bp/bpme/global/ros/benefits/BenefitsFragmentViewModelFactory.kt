/*
 * Provides the host activity's default view model factory, and requires the fragment to be
 * attached to an activity.
 */
package com.bp.bpme.global.ros.benefits

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class BenefitsFragmentViewModelFactory(
    private val fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
