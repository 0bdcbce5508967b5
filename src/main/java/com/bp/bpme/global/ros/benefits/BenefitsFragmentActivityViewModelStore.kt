/*
 * Supplies the host activity's view model store; requireActivity throws when the fragment has no
 * activity.
 */
package com.bp.bpme.global.ros.benefits

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class BenefitsFragmentActivityViewModelStore(
    private val fragment: Fragment,
) : Function0<ViewModelStore> {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
