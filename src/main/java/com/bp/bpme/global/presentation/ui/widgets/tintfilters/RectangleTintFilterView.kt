/*
 * Darkens its whole area with a blurred translucent fill, then erases a rounded rectangle matching
 * a sibling view's bounds to leave a see-through window. Each draw looks up two siblings in the
 * parent ConstraintLayout, hides the circle sibling and clears the rectangle sibling's area.
 */
package com.bp.bpme.global.presentation.ui.widgets.tintfilters

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bp.app.bpme.global.ros.R

class RectangleTintFilterView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val backgroundPaint = Paint().apply {
        color = Color.parseColor("#CC111111")
        style = Paint.Style.FILL
        maskFilter = BlurMaskFilter(8f, BlurMaskFilter.Blur.NORMAL) // radius of the blur
    }

    private val clearPaint = Paint().apply {
        color = Color.TRANSPARENT
        // CLEAR mode erases the pixels already drawn beneath the shape instead of painting over
        // them.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)

        // Requires a ConstraintLayout parent that contains both sibling ids.
        val parent = parent as ConstraintLayout
        val rectangleView = parent.findViewById<View>(R.id.aiming_pattern_rectangle)
        val circleView = parent.findViewById<View>(R.id.aiming_pattern_circle)

        circleView.visibility = View.GONE

        // Sibling bounds are in the parent's coordinates, so the hole lines up only when this view
        // sits at the parent's origin.
        val rect = RectF(
            rectangleView.left.toFloat(),
            rectangleView.top.toFloat(),
            rectangleView.right.toFloat(),
            rectangleView.bottom.toFloat()
        )

        // Draw a transparent rounded rectangle
        canvas.drawRoundRect(rect, 50f, 50f, clearPaint)
    }
}
