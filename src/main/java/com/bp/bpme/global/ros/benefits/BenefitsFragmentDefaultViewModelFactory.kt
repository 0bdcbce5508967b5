/*
 * Returns the host activity's default view model factory; call it only while the fragment is
 * attached.
 */
package com.bp.bpme.global.ros.benefits

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class BenefitsFragmentDefaultViewModelFactory(
    private val fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
