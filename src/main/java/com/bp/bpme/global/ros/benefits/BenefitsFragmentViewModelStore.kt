/*
 * Returns the host activity's view model store, so view models kept there live as long as the
 * activity.
 */
package com.bp.bpme.global.ros.benefits

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class BenefitsFragmentViewModelStore(
    private val fragment: Fragment,
) : Function0<ViewModelStore> {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
