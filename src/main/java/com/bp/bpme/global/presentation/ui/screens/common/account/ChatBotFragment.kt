/*
 * Hosts a chat page in a WebView built at runtime and connects it to the app's native screens.
 * onViewCreated creates the WebView, but only when the system reports a WebView package. It
 * attaches two clients and a JavaScript bridge, then loads homeUrl. Messages from the page go
 * through jsBridge to actionHandlers, and their replies go back through evaluateJavascript on the
 * UI thread. Every link the page tries to follow is handed to actionManager instead of loading in
 * place. The fragment's state is shared by the nested clients: sslErrorHost is written by the SSL
 * handler and read by isHomeOrigin, and fileUploadCallback is set by the chrome client and
 * consumed in onActivityResult.
 */
package com.bp.bpme.global.presentation.ui.screens.common.account

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels

import com.bp.app.bpme.global.ros.R
import com.bp.bpme.global.bpmenetwork.utils.javascriptInterface.JavascriptInterface
import com.bp.bpme.global.bpmenetwork.utils.javascriptInterface.PublishType
import com.bp.bpme.global.bpmenetwork.utils.javascriptInterface.Trigger
import com.bp.bpme.global.presentation.ui.widgets.HeaderShelf2
import com.bp.bpme.global.presentation.viewmodel.account.ChatbotViewModel
import com.google.gson.Gson
import javax.inject.Inject

import o.ActionManager
import o.BaseFragment
import o.ChatBotLayout
import o.ClientConfig
import o.LocaleHelper
import o.NavigationHelper
import o.NavigationTarget
import o.Preferences
import o.SslCancelClickListener
import o.TokenGenerator
import o.Urls

import unnamed.Main

class ChatBotFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: ChatBotLayout? = null
    /**
     * Assigned only when a WebView package is found, so every use in onViewCreated first checks
     * isInitialized.
     */
    private lateinit var webView: WebView

    @Inject
    lateinit var actionManager: ActionManager

    @Inject
    lateinit var clientConfig: ClientConfig

    @Inject
    lateinit var localeHelper: LocaleHelper

    @Inject
    lateinit var preferences: Preferences

    /**
     * Holds the page's pending file-chooser callback until onActivityResult answers it once.
     */
    private var fileUploadCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Holds the host of the most recent certificate failure, which isHomeOrigin refuses. Each new
     * error overwrites it, and an error without a URL sets it to null.
     */
    private var sslErrorHost: String? = null

    private val chatbotViewModel: ChatbotViewModel by viewModels()

    private val homeUrl: String by lazy {
        Urls.homeUrl
    }

    private val gson: Gson by lazy {
        Gson()
    }

    /**
     * Must match the check in onActivityResult, or the chooser result is never delivered to the
     * page.
     */
    private val fileChooserRequestCode = 1001


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ChatBotLayout.inflate(inflater, container, false).let { layout ->
            binding = layout
            layout.root
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Relies on onCreateView having stored the binding before this callback runs.
        val layout = binding!!

        layout.headerShelf.findViewById<Toolbar>(R.id.toolbar).setOnClickListener {
            NavigationHelper.getNavController(it).navigateUp()
        }

        // The field outlives the view, so a WebView from an earlier view can still be assigned
        // here; it is detached before a new one is made.
        if (this::webView.isInitialized) {
            layout.rootLayout.removeView(webView)
        }

        // When no WebView package is reported, no new WebView is created.
        if (WebView.getCurrentWebViewPackage()?.packageName?.isNotEmpty() == true) {
            // A generated id is needed so that ConstraintLayout can resolve constraints on this
            // view.
            webView = WebView(requireContext()).apply {
                id = View.generateViewId()
            }
            // Add the WebView to the root layout
            layout.rootLayout.addView(webView)
            val headerShelf = layout.rootLayout.findViewById<HeaderShelf2>(R.id.header_shelf)
            // Set up layout parameters
            webView.layoutParams = (webView.layoutParams as ConstraintLayout.LayoutParams).apply {
                startToStart = layout.rootLayout.id
                endToEnd = layout.rootLayout.id
                bottomToBottom = layout.rootLayout.id
                topToBottom = headerShelf.id
                width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            }
        }

        // Set custom WebChromeClient and WebViewClient
        if (this::webView.isInitialized) {
            webView.apply {
                webChromeClient = ChatWebChromeClient(this@ChatBotFragment)
                webViewClient = ChatWebViewClient(this@ChatBotFragment)
            }
        }

        if (this::webView.isInitialized) {
            webView.settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                useWideViewPort = true
                loadWithOverviewMode = true
            }
        }

        if (this::webView.isInitialized) {
            webView.apply {
                settings.javaScriptEnabled = true
                // The page calls the bridge by this name. Injected objects become visible to
                // JavaScript only on the next page load, so the bridge is added before loadUrl.
                addJavascriptInterface(jsBridge, "bpmeMessageHandler")
                loadUrl(homeUrl)
            }
        }


    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the WebView's resources, and clearing the binding stops later code from
        // reaching the old layout.
        if (this::webView.isInitialized) webView.destroy()
        binding = null
    }

    private fun handleUrl(url: String) {
        if (url.startsWith("https://links.example/")) {
            // A link must equal a target's URL exactly; a link in this space with no matching
            // target is dropped without any action.
            val matchingTarget = NavigationTarget.allTargets().firstOrNull { it.url == url }
            if (matchingTarget == null) {
                return
            }
            actionManager.dispatch(
                mutableListOf( Main.Action.newBuilder()
                    .setNavigateToPageAction(
                        Main.NavigateToPageAction.newBuilder().apply {
                            pageType = matchingTarget.pageType
                            // Only the loyalty-balance page gets a subtype; every other target
                            // sends just its page type.
                            if (matchingTarget.pageType == Main.PAGE_ENTITY_TYPE.LOYALTY_BALANCE) {
                                pageSubtype = Main.PAGE_ENTITY_SUBTYPE.BALANCE_GLOBAL
                            }
                        }
                            .build()
                    ).build()
                ),
                attachedExtraPayload = null,
                this.view
            )
        } else {
            // Every other URL is opened in a separate in-app web view through an action, so the
            // chat page itself stays loaded.
            actionManager.dispatch(
                mutableListOf( Main.Action.newBuilder()
                    .setOpenWebViewInAppAction(
                        Main.OpenWebViewInAppAction.newBuilder().apply {
                            this.url = url
                        }.build()
                    ).build()
                ),
                attachedExtraPayload = null,
                this.view
            )

        }
    }

    private class ChatWebViewClient(val fragment: ChatBotFragment) : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Returning true cancels navigation inside the chat WebView for every request. If the
            // request is null, the string "null" reaches handleUrl and takes the web-view branch.
            fragment.handleUrl(request?.url.toString())
            return true
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
        }


        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler,
            error: SslError?
        ) {
            // The host is recorded before the user answers the dialog, so the JWT is withheld from
            // that host whichever button is pressed.
            fragment.sslErrorHost = error?.url?.let { Uri.parse(it).host }
            // Show an SSL Error dialog; a page whose certificate fails is never opened
            val builder = AlertDialog.Builder(fragment.requireContext()).apply {
                setMessage(R.string.ssl_error_message)
                setPositiveButton(
                    R.string.ssl_error_proceed,
                    SslCancelClickListener(handler)
                )
                setNegativeButton(
                    R.string.ssl_error_cancel,
                    SslCancelClickListener(handler)
                )
            }
            builder.create().show()
        }
    }

    private fun runJavascript(script: String) {
        // Bridge calls arrive on a WebView background thread, and evaluateJavascript must run on
        // the UI thread.
        webView.post {
            webView.evaluateJavascript(script, null)
        }
    }

    private val jsBridge: JavascriptInterface = object : JavascriptInterface() {
        @android.webkit.JavascriptInterface
        override fun postMessage(message: String) {
            // The message must be JSON that Gson can map to Trigger. An action with no entry in
            // actionHandlers is silently ignored.
            val trigger = gson.fromJson(message, Trigger::class.java)
            actionHandlers[trigger.action]?.invoke(trigger.payload)
        }
    }

    /**
     * Each of the four handlers ignores the payload. The logEvent entry exists only so that its
     * messages are accepted without effect.
     */
    private val actionHandlers: Map<String, (Any) -> Unit> = mapOf(
        "bpme.jwt.request" to { _ -> sendJwtRequest() },
        "bpme.isBasePage" to { _ ->
            runJavascript(PublishType.IsBasePage(isBasePage = false).publishString)
        },
        "bpme.deviceInfo.request" to { _ -> sendDeviceInfo() },
        "bpme.logEvent" to { _ -> },
    )

    private fun sendJwtRequest() {
        val token = TokenGenerator.generate()
        val script = PublishType.JWT(token = token).publishString

        // The origin check runs inside post because webView.url must be read on the UI thread. It
        // also checks the page that is current when the script is delivered, not when it was
        // requested.
        webView.post {
            if (isHomeOrigin(webView.url)) {
                webView.evaluateJavascript(script, null)
            }
        }
    }

    /**
     * Requires scheme, host and port to equal those of homeUrl, and the host must not be the last
     * SSL-error host. For example, the home host over http fails on scheme. An explicit port
     * against an absent one also fails, because Uri.getPort returns -1 when no port is given.
     */
    private fun isHomeOrigin(pageUrl: String?): Boolean {
        val pageUri = pageUrl?.let { Uri.parse(it) } ?: return false
        val homeUri = Uri.parse(homeUrl)
        val host = pageUri.host ?: return false
        return pageUri.scheme == homeUri.scheme &&
            host == homeUri.host &&
            pageUri.port == homeUri.port &&
            host != sslErrorHost
    }


    private val modelKey = "Model"
    private val osKey = "OS"
    private val osVersionKey = "OS Version"
    private val appVersionKey = "App Version"
    private val platformName = "Android"
    private val screenName = this::class.java.simpleName
    private val appsFlyerName = "AppsFlyer"

    private fun sendDeviceInfo() {
        // Joins the manufacturer and the model with a single space.
        val model: String = Build.MANUFACTURER + " " + Build.MODEL
        // The OS version is the API level as text, so level 34 is sent as "34". If versionName is
        // null, Gson leaves the key out of the JSON by default.
        val map = hashMapOf(
            modelKey to model,
            osKey to platformName,
            osVersionKey to Build.VERSION.SDK_INT.toString(),
            appVersionKey to webView.context.packageManager.getPackageInfo(webView.context.packageName, 0).versionName
        )

        // Serializes the HashMap into a flat JSON object that is passed as the payload of the
        // device-info publish script.
        val bpmeDeviceInfo = gson.toJson(
            map,
            map::class.java
        )

        runJavascript(PublishType.BPMeDeviceInfo(bpmeDeviceInfo).publishString)
    }

    private class ChatWebChromeClient(val fragment: ChatBotFragment) : WebChromeClient() {

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams?
        ): Boolean {

            // The callback is stored before the chooser starts so that onActivityResult can answer
            // it. Returning true tells the WebView that the app will invoke it.
            fragment.setFileUploadCallback(filePathCallback)

            fragment.openFileChooser()

            return true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == fileChooserRequestCode) {
            // No pending callback means there is nothing to answer, for example after a repeated
            // result.
            if (fileUploadCallback == null) return

            // Stays null on cancel or missing data, and a null result tells the WebView that no
            // file was chosen.
            var results: Array<Uri>? = null

            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    val dataString = data.dataString
                    val clipData = data.clipData

                    if (clipData != null) {
                        // A multiple selection arrives in clipData, one URI per item.
                        results = Array(clipData.itemCount) {
                            clipData.getItemAt(it).uri
                        }
                    }

                    // A single data string is checked after clipData, so when both are present the
                    // single URI is what the page receives.
                    if (dataString != null) {
                        results = arrayOf(Uri.parse(dataString))
                    }
                }
            }

            fileUploadCallback?.onReceiveValue(results)
            // Cleared so that each callback is invoked only once.
            fileUploadCallback = null
        }
    }

    private fun setFileUploadCallback(filePathCallback: ValueCallback<Array<Uri>>) {
        fileUploadCallback = filePathCallback
    }

    private fun openFileChooser() {
        // Asks for any openable content, meaning items that can be opened as a stream.
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*" // Any type of file
        }

        startActivityForResult(Intent.createChooser(intent, ""), fileChooserRequestCode)
    }
}
