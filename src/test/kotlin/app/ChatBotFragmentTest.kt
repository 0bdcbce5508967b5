/*
 * Exercises the chatbot screen's WebView under Robolectric: its layout and settings, the
 * JavaScript bridge registered as bpmeMessageHandler, link routing, SSL errors, the file chooser
 * and toolbar navigation. Each test gets a freshly launched app whose first screen is the chatbot.
 * published posts an action through the bridge and reads back the last script the WebView
 * evaluated, and payloadOf parses the payload out of that script.
 */
package app

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.net.http.SslCertificate
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.bp.app.bpme.global.ros.R
import com.bp.bpme.global.bpmenetwork.utils.javascriptInterface.JavascriptInterface
import com.bp.bpme.global.presentation.ui.screens.common.account.ChatBotFragment
import com.google.gson.JsonParser
import o.Urls
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ChatBotFragmentTest {
    private val activity = launchApp().get()
    private val screen = activity.currentScreen as ChatBotFragment
    private val webView = screen.webView()
    /**
     * Robolectric's shadow keeps each object added with addJavascriptInterface, so the test calls
     * the bridge as the page would.
     */
    private val bridge = shadowOf(webView).getJavascriptInterface("bpmeMessageHandler") as JavascriptInterface

    /**
     * lastEvaluatedJavascript keeps the previous script, so null means nothing has been evaluated
     * yet in this test, and an unchanged value means the action evaluated no new script.
     */
    private fun published(action: String): String? {
        bridge.postMessage("""{"action":"$action","payload":{}}""")
        idle()
        return shadowOf(webView).lastEvaluatedJavascript
    }

    /**
     * Takes the text between the first postMessage( and the last , "*") as the JSON message; for
     * example postMessage({"payload":{"x":1}}, "*") yields {"x":1}.
     */
    private fun payloadOf(script: String?) =
        JsonParser.parseString(script!!.substringAfter("postMessage(").substringBeforeLast(", \"*\")"))
            .asJsonObject["payload"].asJsonObject

    @Test
    fun opensTheHomePageBelowTheHeaderWithTheBridge() {
        val params = webView.layoutParams as ConstraintLayout.LayoutParams
        assertEquals(R.id.header_shelf, params.topToBottom)
        assertEquals(listOf(R.id.root_layout, R.id.root_layout, R.id.root_layout),
            listOf(params.startToStart, params.endToEnd, params.bottomToBottom))
        assertTrue(webView.settings.javaScriptEnabled && webView.settings.domStorageEnabled)
        assertEquals(Urls.homeUrl, shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun bridgeAnswersThePageAndSendsTheTokenOnlyToTheHomeOrigin() {
        // Neither logEvent nor an unknown action may make the screen evaluate any script.
        assertNull(published("bpme.logEvent"))
        assertNull(published("bpme.unknown"))
        assertEquals(false, payloadOf(published("bpme.isBasePage"))["isBasePage"].asBoolean)
        val device = payloadOf(published("bpme.deviceInfo.request"))
        assertEquals("Android", device["OS"].asString)
        // The device payload must carry exactly these four keys.
        assertEquals(setOf("Model", "OS", "OS Version", "App Version"), device.keySet())
        // Three dot-separated parts match the header.payload.signature shape that TokenGenerator
        // builds.
        assertEquals(3, payloadOf(published("bpme.jwt.request"))["token"].asString.split('.').size)

        // After moving to another origin a jwt request evaluates nothing new, so the last script
        // stays the isBasePage reply.
        webView.loadUrl("http://elsewhere.localhost/")
        val before = published("bpme.isBasePage")
        assertEquals(before, published("bpme.jwt.request"))
    }

    @Test
    fun linksOpenInAnInAppTabOrNothing() {
        val client = shadowOf(webView).webViewClient
        // Neither of these links may leave the chatbot destination or start an activity.
        client.shouldOverrideUrlLoading(webView, linkRequest("https://links.example/nowhere"))
        client.shouldOverrideUrlLoading(webView, linkRequest("https://links.example/balance"))
        idle()
        assertEquals(R.id.chatbot_screen, activity.navController.currentDestination!!.id)
        assertNull(shadowOf(activity).nextStartedActivity)

        client.shouldOverrideUrlLoading(webView, linkRequest("https://news.localhost/story"))
        // nextStartedActivity removes the intent it returns, so this is the one the news link
        // started: an ACTION_VIEW custom tab carrying a session extra.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://news.localhost/story"), opened.data)
        assertTrue(opened.hasExtra("android.support.customtabs.extra.SESSION"))
    }

    @Test
    fun sslErrorTellsAndNeverProceedsAndTheHostGetsNoToken() {
        var answer = ""
        // Records each call, so the test can show proceed is never invoked.
        val handler = object : SslErrorHandler() {
            override fun proceed() { answer += "proceed" }
            override fun cancel() { answer += "cancel" }
        }
        val error = SslError(SslError.SSL_UNTRUSTED, SslCertificate("a", "b", Date(), Date()), Urls.homeUrl)
        val client = shadowOf(webView).webViewClient
        client.onReceivedSslError(webView, handler, error)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(activity.getString(R.string.ssl_error_message), shadowOf(dialog).message)
        // The positive button cancels, and so does the negative one on the second error, giving
        // cancelcancel with no proceed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("cancel", answer)
        client.onReceivedSslError(webView, handler, error)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals("cancelcancel", answer)

        // After the SSL error no token reply is evaluated at all.
        assertNull(published("bpme.jwt.request"))
    }

    @Test
    fun fileChooserHandsThePickedFileToThePageAndNothingOnCancel() {
        val results = mutableListOf<Array<Uri>?>()
        val callback = ValueCallback<Array<Uri>> { results.add(it) }
        val chrome = shadowOf(webView).webChromeClient

        // A null FileChooserParams is passed; the screen must still launch a chooser wrapping
        // ACTION_GET_CONTENT for any type.
        chrome.onShowFileChooser(webView, callback, null)
        val chooser = shadowOf(activity).nextStartedActivityForResult.intent
        val content = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(Intent.ACTION_CHOOSER, Intent.ACTION_GET_CONTENT, "*/*"),
            listOf(chooser.action, content.action, content.type))
        val picked = Uri.parse("content://files.localhost/report.pdf")
        // RESULT_OK with data hands the picked URI to the callback as a one-element array; the
        // cancelled second request hands it null.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(picked))

        chrome.onShowFileChooser(webView, callback, null)
        val again = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(again, Activity.RESULT_CANCELED, null)

        assertEquals(2, results.size)
        assertArrayEquals(arrayOf(picked), results[0])
        assertNull(results[1])
    }

    @Test
    fun toolbarTapNavigatesUp() {
        // Pushes a second chatbot screen so there is a back stack entry to return from.
        activity.navController.navigate(R.id.chatbot_screen)
        idle()
        val second = activity.currentScreen
        second.requireView().findViewById<Toolbar>(R.id.toolbar).performClick()
        idle()
        // The tap must pop back to the first instance and leave no earlier entry.
        assertEquals(screen, activity.currentScreen)
        assertNull(activity.navController.previousBackStackEntry)
    }
}
