/*
 * Renders the aiming overlay layout into an 800 by 800 bitmap and samples pixel alpha to check the
 * dimming and the cleared window. Native graphics mode makes Robolectric draw real pixels, so
 * getPixel reflects the drawing. The exact measure and layout give every view fixed bounds before
 * drawing.
 */
package lib

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import com.bp.app.bpme.global.ros.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RectangleTintFilterViewTest {
    @Test
    fun dimsTheViewAndClearsARoundedWindowOverTheRectangle() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setContentView(R.layout.aiming_overlay)
        val root = activity.findViewById<View>(android.R.id.content)
        root.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 800, 800)
        val bitmap = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))

        val rectangle = activity.findViewById<View>(R.id.aiming_pattern_rectangle)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.aiming_pattern_circle).visibility)
        // The rectangle's centre must be fully transparent, while a point near the top edge keeps
        // alpha 0xCC.
        assertEquals(0, Color.alpha(bitmap.getPixel(rectangle.left + rectangle.width / 2, rectangle.top + rectangle.height / 2)))
        assertEquals(0xCC, Color.alpha(bitmap.getPixel(400, 20)))
        // A pixel two in from the rectangle's corner still has the dim alpha, because the cleared
        // window's corners are rounded.
        assertEquals(0xCC, Color.alpha(bitmap.getPixel(rectangle.left + 2, rectangle.top + 2)))
    }
}
