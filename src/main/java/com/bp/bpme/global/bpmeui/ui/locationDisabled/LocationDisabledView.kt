/*
 * Inflates location_disabled_view into a FrameLayout and exposes its header, title, image and
 * button through a binding. The binding property is initialised before the init block runs. The
 * binding inflates without attaching, so the init block is what adds the result as this view's
 * only child.
 */
package com.bp.bpme.global.bpmeui.ui.locationDisabled

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bp.app.bpme.global.ros.R
import com.bp.bpme.global.bpmeui.uiModels.HeaderShelfView

/**
 * What a page shows in place of its content while location is off.
 */
class LocationDisabledView(context: Context) : FrameLayout(context) {
    val binding = LocationDisabledViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        addView(binding.root)
    }
}

class LocationDisabledViewBinding private constructor(val root: View) {
    val headerShelfView: HeaderShelfView = root.findViewById(R.id.header_shelf_view)
    val titleText: TextView = root.findViewById(R.id.title_text)
    val imageView: ImageView = root.findViewById(R.id.image_view)
    val actionButton: Button = root.findViewById(R.id.action_button)

    companion object {
        // Passing false means the returned view is the layout's own root. The parent only supplies
        // the layout params, and the root is attached later by LocationDisabledView.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup) =
            LocationDisabledViewBinding(inflater.inflate(R.layout.location_disabled_view, parent, false))
    }
}
