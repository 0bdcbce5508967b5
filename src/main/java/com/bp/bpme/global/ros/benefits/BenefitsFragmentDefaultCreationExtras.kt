/*
 * Returns the activity's default view model creation extras, so the fragment must be attached to
 * an activity.
 */
package com.bp.bpme.global.ros.benefits

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class BenefitsFragmentDefaultCreationExtras(
    private val fragment: Fragment,
) : Function0<CreationExtras> {
    override fun invoke() = fragment.requireActivity().defaultViewModelCreationExtras
}
