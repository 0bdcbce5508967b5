/*
 * Wraps a ScrollView root and finds its two RecyclerViews by id. bind is @JvmStatic so that
 * BaseBindingFragment's reflective lookup of a static bind(View) finds it. A root that is not a
 * ScrollView fails the cast.
 */
package shared

import android.view.View
import android.widget.ScrollView
import androidx.recyclerview.widget.RecyclerView
import com.bp.app.bpme.global.ros.R

class BenefitsContentBinding private constructor(val contentScrollView: ScrollView) {
    val uiComponentRecyclerView: RecyclerView = contentScrollView.findViewById(R.id.ui_component_recycler_view)
    val benefitsContentRecyclerView: RecyclerView = contentScrollView.findViewById(R.id.benefits_content_recycler_view)

    companion object {
        @JvmStatic
        fun bind(view: View) = BenefitsContentBinding(view as ScrollView)
    }
}
