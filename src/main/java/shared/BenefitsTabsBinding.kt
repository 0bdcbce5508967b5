/*
 * The binding's root is itself the TabLayout. The static bind lets BaseBindingFragment call it by
 * reflection.
 */
package shared

import android.view.View
import com.google.android.material.tabs.TabLayout

class BenefitsTabsBinding private constructor(val root: TabLayout) {
    val tabLayout: TabLayout = root

    companion object {
        @JvmStatic
        fun bind(view: View) = BenefitsTabsBinding(view as TabLayout)
    }
}
