/*
 * Supplies the host activity's default view model creation extras; it fails if the fragment is
 * detached.
 */
package com.bp.bpme.global.ros.benefits

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class BenefitsFragmentCreationExtrasProducer(
    private val fragment: Fragment,
) : Function0<CreationExtras> {
    override fun invoke() = fragment.requireActivity().defaultViewModelCreationExtras
}
