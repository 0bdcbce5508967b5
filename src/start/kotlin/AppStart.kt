import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.bp.bpme.global.presentation.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowWebView
import stubs.backend.RewardsBackend
import java.io.File

/**
 * Starts the app as a phone would: the stand-in backend running, a WebView provider installed, the
 * launcher activity started. The screen it opens on is saved as target/start/screen.png.
 * Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        // Started before the activity so the first page loads reach it.
        val backend = RewardsBackend().start()
        // A WebView provider must be set before any screen creates a WebView.
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.android.webview" })
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs pending main-looper work so the first screen is laid out before drawing.
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.window.decorView
        // At 360x640dp and xhdpi (2x) the decor view is 720 by 1280 pixels.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        val file = File("target/start/screen.png").absoluteFile
        file.parentFile.mkdirs()
        // PNG is lossless, so the quality of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: $file")
        backend.stop()
    }
}
