/*
 * Helpers for Robolectric tests that drive MainActivity: launching it, reaching the nav host and
 * its current screen, running the main looper, and building link requests.
 */
package app

import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.bp.app.bpme.global.ros.R
import com.bp.bpme.global.presentation.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowWebView

/** Starts the app as a phone would, with a WebView provider installed. */
fun launchApp(): ActivityController<MainActivity> {
    ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.android.webview" })
    // setup runs create, start, postCreate and resume, and makes the window visible, so the first
    // screen is attached on return.
    return Robolectric.buildActivity(MainActivity::class.java).setup()
}

private val MainActivity.navHost get() = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment

val MainActivity.navController: NavController get() = navHost.navController

/**
 * The nav host marks its current destination as the primary navigation fragment; !! throws if no
 * screen exists yet.
 */
val MainActivity.currentScreen: Fragment get() = navHost.childFragmentManager.primaryNavigationFragment!!

/**
 * Looks only at the root's direct children; single throws unless exactly one WebView is there.
 */
fun Fragment.webView(): WebView = (requireView() as ViewGroup).children.filterIsInstance<WebView>().single()

/** Runs the main looper until the condition holds; background loads finish meanwhile. */
fun idleUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        // The condition is checked after each idle, so even a condition that already holds idles
        // once. After 10 seconds this throws IllegalStateException.
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * A main-frame GET with a user gesture, no redirect and no headers, as a tapped link would be.
 */
fun linkRequest(url: String) = object : WebResourceRequest {
    override fun getUrl(): Uri = Uri.parse(url)
    override fun isForMainFrame() = true
    override fun isRedirect() = false
    override fun hasGesture() = true
    override fun getMethod() = "GET"
    override fun getRequestHeaders(): Map<String, String> = emptyMap()
}
