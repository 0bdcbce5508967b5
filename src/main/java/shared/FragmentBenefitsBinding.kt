/*
 * Binds the benefits fragment's root and finds content_container by id. The @JvmStatic bind serves
 * BaseBindingFragment's reflective call.
 */
package shared

import android.view.View
import android.widget.LinearLayout
import com.bp.app.bpme.global.ros.R

class FragmentBenefitsBinding private constructor(val root: View) {
    val contentContainer: LinearLayout = root.findViewById(R.id.content_container)

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentBenefitsBinding(view)
    }
}
