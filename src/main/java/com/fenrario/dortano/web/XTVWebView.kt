/*
 * Hosts the app's web player in a WebView, reports its load progress, and turns page, network,
 * certificate and renderer failures into logs or an error screen. load() resets three flags,
 * webViewLoaded, pageFinished and requestFailed, shows the splash image and starts the page load.
 * The client object xtvClient then updates these flags as callbacks arrive. dismissSplashScreen()
 * sets webViewLoaded, and after that point load errors no longer open the error screen and Back is
 * passed to the page. Activity lifecycle changes, deep links and exit requests are sent to the
 * page through activity.bridge.
 */
package com.fenrario.dortano.web

import android.accessibilityservice.AccessibilityServiceInfo
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.accessibility.AccessibilityManager
import android.webkit.ClientCertRequest
import android.webkit.CookieManager
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import app.crypto.KeystoreHolder
import app.diagnostics.AppInstallInfo
import app.display.KeyEventHandler
import app.hardware.HardwareCheck
import app.util3.AppUtils
import com.fenrario.dortano.MainActivity
import com.fenrario.dortano.R
import com.fenrario.dortano.ui.SplashScreenImageView
import com.fenrario.dortano.util.ActivityLifecycleListener
import com.fenrario.dortano.util.ErrorCode
import com.fenrario.dortano.util.Logger
import com.fenrario.dortano.util.ResilienceManager
import com.fenrario.dortano.util.performance.PerformanceMetric
import com.fenrario.dortano.util.performance.logStartupEvent
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

@SuppressLint("SetJavaScriptEnabled")
class XTVWebView : WebView {
    /**
     * Becomes true on the first exit request and is never reset, so performExitApplicationIfNeeded
     * only finishes the task after requestExitApplication has run.
     */
    private val exitApplicationRequested = AtomicBoolean()
    /**
     * Holds the pending deep link so that load() can log it; setDeeplink writes it together with
     * launchSource.
     */
    val deeplinkParam: AtomicReference<String> = AtomicReference()
    val launchSource: AtomicReference<String> = AtomicReference("")

    /**
     * Throws ClassCastException if the view is inflated in any context other than a MainActivity,
     * because the class depends on that activity's bridge, views and window manager.
     */
    private val activity = context as MainActivity
    private val webCallback = WebCallback(this)
    private val keyHandler = KeyEventHandler(this)
    private var webViewLoaded = false
    private var pageFinished = false
    private var requestFailed = false

    /**
     * The three constructors apply the same settings. xtvClient is declared lower in the class,
     * but Kotlin runs property initializers before a secondary constructor body, so it already
     * exists when it is assigned here.
     */
    constructor(context: Context) : super(context) {
        settings.mediaPlaybackRequiresUserGesture = false
        settings.javaScriptEnabled = true
        settings.saveFormData = false
        settings.databaseEnabled = true
        settings.domStorageEnabled = true
        settings.allowFileAccess = true
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        settings.useWideViewPort = true
        webViewClient = xtvClient
        // The debugging tools and a WebChromeClient are set up only in debuggable builds; release
        // builds keep WebView's default chrome handling.
        if (AppInstallInfo.isDebuggable(getContext())) {
            setWebContentsDebuggingEnabled(true)
            webChromeClient = object : WebChromeClient() {}
        }
        setBackgroundColor(Color.TRANSPARENT)

        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
        // Each constructed instance registers its own webCallback with the activity's bridge.
        activity.bridge.register(webCallback)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        settings.mediaPlaybackRequiresUserGesture = false
        settings.javaScriptEnabled = true
        settings.saveFormData = false
        settings.databaseEnabled = true
        settings.domStorageEnabled = true
        settings.allowFileAccess = true
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        settings.useWideViewPort = true
        webViewClient = xtvClient
        if (AppInstallInfo.isDebuggable(getContext())) {
            setWebContentsDebuggingEnabled(true)
            webChromeClient = object : WebChromeClient() {}
        }
        setBackgroundColor(Color.TRANSPARENT)

        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
        activity.bridge.register(webCallback)
    }

    constructor (context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        settings.mediaPlaybackRequiresUserGesture = false
        settings.javaScriptEnabled = true
        settings.saveFormData = false
        settings.databaseEnabled = true
        settings.domStorageEnabled = true
        settings.allowFileAccess = true
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        settings.useWideViewPort = true
        webViewClient = xtvClient
        if (AppInstallInfo.isDebuggable(getContext())) {
            setWebContentsDebuggingEnabled(true)
            webChromeClient = object : WebChromeClient() {}
        }
        setBackgroundColor(Color.TRANSPARENT)

        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
        activity.bridge.register(webCallback)
    }

    /**
     * Marks the page as usable. This changes how Back and load errors are handled until the next
     * load() call. The splash image is hidden inside a timed SplashScreenDismissed interval.
     */
    fun dismissSplashScreen() {
        val metadata = mapOf("splashScreenVisible" to false)
        val intervalStart = HardwareCheck.beginEvent(PerformanceMetric.SplashScreenDismissed)
        val imageView = activity.findViewById<SplashScreenImageView>(R.id.splashscreen_image)
        imageView?.visibility = GONE
        webViewLoaded = true
        HardwareCheck.endEvent(PerformanceMetric.SplashScreenDismissed, metadata, intervalStart)
    }

    fun isFire(): Boolean {
        return context.packageManager.hasSystemFeature("amazon.hardware.fire_tv")
    }

    fun isHttpExceptionErrorAllowed(url: String): Boolean {
        if (!IGNORE_HANDLED_ERROR_PROPOSITION.containsMatchIn("showmax") || !url.endsWith(URL_GOLD_MIGRATION)) {
            for (extension in arrayOf("html", "js")) {
                val pattern = Regex("\\bhttps?://\\S+\\.$extension(?:\\?[^#]*)?(?:#.*)?(?:\\b)?")
                if (pattern.matches(url)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns true only when accessibility is on and at least one spoken-feedback service is
     * enabled. It returns false if the system service cannot be obtained.
     */
    fun isVoiceGuidanceEnabled(): Boolean {
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        return manager?.let {
            it.isEnabled && it.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN).isNotEmpty()
        } ?: false
    }

    /**
     * Called again after a failure. The reset of all three flags re-arms onPageFinished, the error
     * handling and the Back behaviour for the new page.
     */
    fun load(customUrl: String? = null, loadContext: String = "WebView") {
        requestFailed = false
        webViewLoaded = false
        pageFinished = false

        //#region LOAD
        val userAgentString = settings.userAgentString
        val loadUrl = when {
            customUrl == null -> AppUtils.buildPlayerUrl(activity, true)
            else -> Uri.parse(customUrl)
                    .buildUpon()
                    .appendQueryParameter("containerVersion", "6.9.300")
                    .build()
                    .toString()
        }
        Logger.info("XTVWebView.load", "customUrl=$customUrl, loadUrl=$loadUrl, deeplinkParam=${deeplinkParam.get()}, launchSource=${launchSource.get()}", mapOf("userAgent" to userAgentString))
        MainActivity.analyticsTracker.trackWebViewStartLoading()
        val metadata = mapOf("loadContext" to loadContext, "splashScreenVisible" to true, "url" to loadUrl)
        // WebView.loadUrl returns before the page has loaded, so this interval measures only the
        // start of the load. Page completion is recorded separately in onPageFinished.
        val event = HardwareCheck.beginEvent(PerformanceMetric.WebViewLoading)
        
        // Show the splash screen while the page loads
        val imageView = activity.findViewById<ImageView>(R.id.splashscreen_image)
        imageView?.visibility = VISIBLE
        
        loadUrl(loadUrl)
        
        HardwareCheck.endEvent(PerformanceMetric.WebViewLoading, metadata, event)
        //#endregion
    }

    /**
     * A null deep link is only logged; non-null data is sent to the page on the "deeplink"
     * channel.
     */
    fun onDeeplink(data: String?) {
        Logger.info("XTVWebView.onDeeplink", "deeplinkParam=${data}, launchSource=${launchSource.get()}")
        if (data != null) {
            activity.bridge.send("deeplink", data)
        }
    }

    fun setDeeplink(deeplinkParam: String?, launchSource: String) {
        this.deeplinkParam.set(deeplinkParam)
        this.launchSource.set(launchSource)
    }

    /**
     * These lifecycle forwarders each send one "lifecycle" message to the page. The activity is
     * expected to call them from its matching callbacks.
     */
    fun onWebViewStart() {
        Logger.info("XTVWebView.onWebViewStart", "")
        activity.bridge.send("lifecycle", "onStart")
    }

    /**
     * Reloads the default player URL only when the previous load ended in handleWebViewError;
     * otherwise it just notifies the page.
     */
    fun onWebViewRestart() {
        Logger.info("XTVWebView.onWebViewRestart", "requestFailed=${requestFailed}")
        activity.bridge.send("lifecycle", "onRestart")

        if (requestFailed) {
            load(loadContext = "WebView.onWebViewRestart")
        }
    }

    fun onWebViewResume() {
        Logger.info("XTVWebView.onWebViewResume", "")
        activity.bridge.send("lifecycle", "onResume")
    }

    fun onWebViewPause() {
        Logger.info("XTVWebView.onWebViewPause", "")
        activity.bridge.send("lifecycle", "onPause")
    }

    fun onWebViewStop() {
        Logger.info("XTVWebView.onWebViewStop", "")
        activity.bridge.send("lifecycle", "onStop")
    }

    /**
     * Once the page is shown, Back becomes an Escape key-down for the page to handle. While the
     * splash is still up, it asks to exit the app.
     */
    fun onBackPressed() {
        if (webViewLoaded) {
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ESCAPE))
        } else {
            requestExitApplication("XTVWebView.onBackPressed")
        }
    }

    /**
     * Every call records the exit request, but getAndSet lets only the first call reach
     * activity.requestExit. Synchronized also serializes the event recording.
     */
    @Synchronized
    fun requestExitApplication(exitContext: String) {
        HardwareCheck.recordEvent(PerformanceMetric.ExitApplicationRequested, mapOf("exitContext" to exitContext))
        if (!exitApplicationRequested.getAndSet(true)) {
            activity.requestExit(exitContext)
        }
    }

    fun setCallback(callback: String?) {
        Logger.info("XTVWebView.setCallback", "callback=$callback")
        webCallback.setCallback(callback)
    }

    /**
     * Finishes and removes the task only if an exit was requested earlier. Otherwise the call is
     * logged and nothing else happens.
     */
    fun performExitApplicationIfNeeded(exitContext: String) {
        val metadata = mapOf("exitContext" to exitContext)
        Logger.info("XTVWebView.performExitApplicationIfNeeded", exitContext, metadata)
        if (exitApplicationRequested.get()) {
            HardwareCheck.recordEvent(PerformanceMetric.ActivityIsFinishing, metadata)
            activity.finishAndRemoveTask()
        }
    }

    //#region MOTION
    override fun onGenericMotionEvent(event: MotionEvent): Boolean {
        // Joystick axis moves past their threshold are turned into key presses
        if ((event.source and InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK && event.action == MotionEvent.ACTION_MOVE) {
            // The axis maps from keyHandler must hold an entry for every axis in axisKeyCodes, or
            // the !! calls throw. A key fires on the move into the positive range while the axis
            // was idle before. With a threshold of 0.5, readings of 0.2, 0.7 and 0.9 give one
            // key-down at 0.7, and the axis must drop below 0.5 before it can fire again. Negative
            // readings only mark the axis as not idle.
            for ((axis, keyCode) in keyHandler.axisKeyCodes) {
                val wasIdle = keyHandler.axisIdle[axis]
                val threshold = keyHandler.axisThresholds[axis]
                val axisValue = event.getAxisValue(axis).toDouble()
                keyHandler.axisIdle[axis] = axisValue < threshold!! && axisValue > -threshold
                if (axisValue >= threshold && wasIdle!!) {
                    keyHandler.view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode!!))
                    // Returns after the first axis that fires, so later axes in the map keep their
                    // idle state from the previous event.
                    return true
                }
            }
        }
        return false
    }
    //#endregion

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Sizes are read from the incoming specs and compared with the last measured size before
        // super.onMeasure replaces it.
        val h = MeasureSpec.getSize(heightMeasureSpec)
        val w = MeasureSpec.getSize(widthMeasureSpec)

        // Size changes measured while the app is in the background are reported right away
        if ((measuredHeight != h || measuredWidth != w) && ActivityLifecycleListener.isAppInBackground()) {
            // Passes the new size as both the new and the old dimensions, so handlers that compare
            // old and new see no difference.
            onSizeChanged(w, h, w, h)
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Created before any constructor body runs and shared by all three constructors. It reads and
     * writes the outer view's flags, which load() resets.
     */
    private val xtvClient = object : WebViewClient() {
        override fun onLoadResource(view: WebView?, url: String?) {
            // Resources are logged only until the splash is dismissed; URLs are cut to 110
            // characters to keep the startup log short.
            if (!webViewLoaded && url != null) {
                logStartupEvent("WebViewClient.onLoadResource.${url.take(110)}")
                if (url.endsWith(".js") || url.endsWith(".html")) {
                    HardwareCheck.recordEvent(PerformanceMetric.WebViewLoadingResource, mapOf("url" to url))
                }
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // Acts only on the first full-progress finish after each load() and never after a
            // failure, so redirects or repeated finish callbacks are not recorded twice.
            if (view != null && view.progress == 100 && !pageFinished && !requestFailed) {
                super.onPageFinished(view, url)

                pageFinished = true
                HardwareCheck.recordEvent(PerformanceMetric.WebViewPageFinished, mapOf("url" to (url ?: "null"), "progress" to view.progress))
                logStartupEvent("WebViewClient.onPageFinished")
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            HardwareCheck.recordEvent(PerformanceMetric.WebViewPageStarted, mapOf("url" to (url ?: "null"), "progress" to (view?.progress ?: 0)))
            logStartupEvent("WebViewClient.onPageStarted")
            // A width of zero means the view has not been laid out yet. This happens while the app
            // is in the background, and forceMeasureWebView gives the page a real viewport size
            // before rendering starts.
            if (measuredWidth == 0 && ActivityLifecycleListener.isAppInBackground()) {
                // Measure against the window size while the app is in the background
                forceMeasureWebView()
            }
            super.onPageStarted(view, url, favicon)
        }

        private fun forceMeasureWebView() {
            val width: Int
            val height: Int
            // From API 30, the current window bounds are used. Older versions use the default
            // display's metrics, and both give the size in pixels.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = activity.windowManager.currentWindowMetrics
                width = windowMetrics.bounds.width()
                height = windowMetrics.bounds.height()
            } else {
                val displayMetrics = DisplayMetrics()
                @Suppress("DEPRECATION")
                activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
                width = displayMetrics.widthPixels
                height = displayMetrics.heightPixels
            }
            measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        }

        // Maps three connection errors to specific codes; every other WebView error code becomes
        // ERROR_WEBVIEW_UNKNOWN. Errors that arrive after the splash is dismissed are only logged.
        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            val code: ErrorCode = when (errorCode) {
                WebViewClient.ERROR_HOST_LOOKUP -> ErrorCode.ERROR_WEBVIEW_HOST_LOOKUP
                WebViewClient.ERROR_TIMEOUT -> ErrorCode.ERROR_WEBVIEW_TIMEOUT
                WebViewClient.ERROR_CONNECT -> ErrorCode.ERROR_WEBVIEW_NO_INTERNET
                else -> ErrorCode.ERROR_WEBVIEW_UNKNOWN
            }
            Logger.error("XTVWebView.onReceivedError", "($errorCode) $description", code.name, mapOf(
                    "url" to failingUrl,
                    "statusCode" to errorCode,
                    "webViewLoaded" to webViewLoaded,
                    "pageFinished" to pageFinished,
                    "requestFailed" to requestFailed
            ))
            if (!webViewLoaded) {
                handleWebViewError(code)
            }
        }

        /**
         * HTTP errors are only handled in debug builds or for page and script URLs.
         */
        override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
            val websiteUrl = request.url.toString()
            // Release builds drop errors for anything other than page and script URLs. Debug
            // builds reach the logging step for every URL.
            if (!AppInstallInfo.isDebuggable(context) && !isHttpExceptionErrorAllowed(websiteUrl)) {
                return
            }
            val code = when (errorResponse.statusCode) {
                400 -> ErrorCode.ERROR_HTTP_BAD_REQUEST_400
                403 -> ErrorCode.ERROR_HTTP_FORBIDDEN_403
                404 -> ErrorCode.ERROR_HTTP_NOT_FOUND_404
                408 -> ErrorCode.ERROR_HTTP_TIMEOUT_408
                502 -> ErrorCode.ERROR_HTTP_BAD_GATEWAY_502
                503 -> ErrorCode.ERROR_HTTP_SERVICE_UNAVAILABLE_503
                504 -> ErrorCode.ERROR_HTTP_GATEWAY_TIMEOUT_504
                else -> ErrorCode.ERROR_HTTP_UNKNOWN
            }
            Logger.error("XTVWebView.onReceivedHttpError", "(${errorResponse.statusCode}) ${errorResponse.reasonPhrase}", code.name, mapOf(
                    "url" to websiteUrl,
                    "statusCode" to errorResponse.statusCode,
                    "webViewLoaded" to webViewLoaded,
                    "pageFinished" to pageFinished,
                    "requestFailed" to requestFailed
            ))
            if (!webViewLoaded && isHttpExceptionErrorAllowed(websiteUrl)) {
                handleWebViewError(code)
            }
        }

        override fun onReceivedClientCertRequest(view: WebView, request: ClientCertRequest) {
            // The certificate is loaded on a new thread because loadClientCertificate blocks on a
            // join. The request is answered from that thread by either proceed or cancel.
            Thread {
                val intervalStart = HardwareCheck.beginEvent(PerformanceMetric.ClientCertIsProvided)
                loadClientCertificate(request)
                HardwareCheck.endEvent(PerformanceMetric.ClientCertIsProvided, null, intervalStart)
            }.start()
        }

        /**
         * The default handling cancels the load; errors on the app's own host or in debug builds are logged.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // The super call handles the error. The rest of the method only decides whether to log
            // it: errors are logged for URLs that contain the configured host string, or for any
            // URL in debuggable builds.
            super.onReceivedSslError(view, handler, error)
            if (error != null) {
                val websiteUrl = error.url
                if (websiteUrl != null && (websiteUrl.contains(context.getString(R.string.ERROR_PEACOCK_HOST_FULL)) || AppInstallInfo.isDebuggable(context))) {
                    Logger.error("XTVWebView.onReceivedSslError", error.toString(), ErrorCode.ERROR_SSL_GENERIC.name, mapOf(
                            "url" to websiteUrl,
                            "statusCode" to ErrorCode.ERROR_SSL_GENERIC,
                            "primaryError" to error.primaryError
                    ))
                }
            }
        }

        /**
         * Logs why the renderer process exited and falls back to the default handling.
         */
        override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
            val logMessage = StringBuilder(detail.toString())
            // The crash flag and the renderer priority are available only from API 26 on; earlier
            // versions log just the detail object.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                logMessage.append(", crash: ${detail.didCrash()}")
                logMessage.append(", rendererPriorityAtExit: ${detail.rendererPriorityAtExit()}")
            }

            Logger.error("XTVWebView.onRenderProcessGone", logMessage.toString())

            // Returns the default result, so the app keeps WebView's standard handling for a lost
            // renderer.
            return super.onRenderProcessGone(view, detail)
        }
    }

    /**
     * Returns the elapsed nanoseconds. Every failure, including a missing key chain, ends in
     * request.cancel(), so the request is always answered.
     */
    private fun loadClientCertificate(request: ClientCertRequest): Long {
        val start = System.nanoTime()
        try {
            System.nanoTime()
            synchronized(KeystoreHolder) {
                // Notifies any thread waiting on KeystoreHolder's monitor. Because the notified
                // flag is checked and set under the same lock, this happens at most once across
                // all requests.
                if (!KeystoreHolder.notified) {
                    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
                    (KeystoreHolder as java.lang.Object).notify()
                    KeystoreHolder.notified = true
                }
            }
            // Blocks the calling thread until the loader thread has finished, so keyCertificateChain is
            // read only after loading is done.
            KeystoreHolder.loaderThread.join()
            System.nanoTime()

            val loaded = KeystoreHolder.keyCertificateChain
            if (loaded != null) {
                request.proceed(loaded.privateKey, loaded.certificateChain)
            } else {
                throw Exception("Keystore is null")
            }
        } catch (t: Exception) {
            Logger.error(TAG, "Failed load certificate", t)
            request.cancel()
        }
        return System.nanoTime() - start
    }

    /**
     * Setting requestFailed stops onPageFinished from recording the page and makes
     * onWebViewRestart reload. It stays set until the next load().
     */
    private fun handleWebViewError(errorCode: ErrorCode) {
        Logger.info("XTVWebView.handleWebViewError", "errorCode=${errorCode}, calling openErrorActivity")
        requestFailed = true
        ResilienceManager.openErrorActivity(context, errorCode)
    }

    companion object {
        const val TAG = "XTVWebView"
        private const val URL_GOLD_MIGRATION = "gold-migration.html"
        /**
         * Used only in isHttpExceptionErrorAllowed, where it is matched against a fixed string
         * rather than against the URL.
         */
        private val IGNORE_HANDLED_ERROR_PROPOSITION = Regex("now|wow")

        const val AUDIENCE_NUCS = "NUCS"
    }
}
