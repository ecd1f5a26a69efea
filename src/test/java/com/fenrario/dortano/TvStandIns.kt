package com.fenrario.dortano

import android.app.Application
import android.content.pm.PackageManager
import android.media.tv.TvContract
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.playback3.StartupTask
import app.tvchannel.WatchNextBridge
import app.tvchannel.WatchNextBridgeTest
import com.fenrario.dortano.util.Prefs
import com.fenrario.dortano.util.PrefsKeys
import com.fenrario.dortano.util.StartedActivities
import com.fenrario.dortano.web.WebInterface
import java.io.ByteArrayInputStream
import java.io.IOException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView
import stubs.integrity.IntegrityVerdictStubServer
import stubs.web.WebAppStubServer

/**
 * The TV program's world under Robolectric: the web app's and the integrity verdict server's
 * stand-ins, the device a TV (leanback), the settings on the stand-ins. Robolectric's web view loads
 * nothing and runs no script, so [loadPage] does its network part and the tests do the page's
 * (calling [webInterface] as the page's script would; what the native side sends the page is in
 * [PageScripts]). Tests using it run with @Config(shadows = [TvStandIns.PageScripts::class]).
 * The screens built through [activities] ([startTv]'s and the test's) are ended after each test, before the stand-ins stop
 * (a test with stand-ins of its own ends them first in its @After).
 */
class TvStandIns : ExternalResource() {
    val web = WebAppStubServer().start()
    val verdicts = IntegrityVerdictStubServer().start()
    val context: Application = RuntimeEnvironment.getApplication()
    val activities = StartedActivities()

    /** The TV home screen's provider, holding the watch next rows. */
    val tvProvider: WatchNextBridgeTest.TvProvider = Robolectric.setupContentProvider(WatchNextBridgeTest.TvProvider::class.java, TvContract.AUTHORITY)

    override fun before() {
        PageScripts.evaluated.clear()
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        // Installed from the Play Store, as the integrity check asks (Robolectric knows no install source otherwise).
        shadowOf(context.packageManager).setInstallSourceInfo(context.packageName, "com.android.vending", "com.android.vending")
        Prefs.set(PrefsKeys.WEB_APP_URL.key, web.baseUrl)
        Prefs.set(PrefsKeys.INTEGRITY_SERVER_URL.key, verdicts.baseUrl)
    }

    override fun after() {
        activities.endAll()
        web.stop()
        verdicts.stop()
    }

    /** The TV program started from the TV launcher, as far as its first screen. */
    fun startTv(): ActivityController<GoogleMainActivity> {
        val launch = context.packageManager.getLeanbackLaunchIntentForPackage(context.packageName) ?: error("no TV launcher activity in the manifest")
        return activities.build(GoogleMainActivity::class.java, launch).setup()
    }

    /** The page's way to the native side, as the start added it to the web view. */
    fun webInterface(activity: MainActivity): WebInterface =
        shadowOf(activity.webView).getJavascriptInterface(StartupTask.JAVASCRIPT_INTERFACE) as WebInterface

    /** The page's way to the TV's watch next row, as the start added it to the web view. */
    fun watchNextBridge(activity: MainActivity): WatchNextBridge =
        shadowOf(activity.webView).getJavascriptInterface(StartupTask.WATCH_NEXT_INTERFACE) as WatchNextBridge

    /**
     * What a web view does with the URL it was last asked to load: fetches it and tells its client
     * the page started and finished, the HTTP error it got, or that it could not connect.
     */
    fun loadPage(webView: WebView) {
        val url = shadowOf(webView).lastLoadedUrl
        val client: WebViewClient = shadowOf(webView).webViewClient
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            val status = connection.responseCode
            client.onPageStarted(webView, url, null)
            if (status >= 400) {
                val response = WebResourceResponse("text/html", "utf-8", status, connection.responseMessage, emptyMap(), ByteArrayInputStream(ByteArray(0)))
                client.onReceivedHttpError(webView, request(url), response)
            } else {
                connection.inputStream.use { it.readBytes() }
                client.onPageFinished(webView, url)
            }
        } catch (e: ConnectException) {
            client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, e.message ?: "connection refused", url)
        } catch (e: IOException) {
            client.onReceivedError(webView, WebViewClient.ERROR_UNKNOWN, e.message ?: "failed", url)
        }
        idle()
    }

    /** Lets the main looper and the other threads run until [done] (ten seconds at most). */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    /** Robolectric's web view, keeping every script the native side evaluates in the page (its callback's calls). */
    @Implements(WebView::class)
    class PageScripts : ShadowWebView() {
        @Implementation
        override fun evaluateJavascript(script: String, callback: android.webkit.ValueCallback<String>?) {
            evaluated += script
            super.evaluateJavascript(script, callback)
        }

        companion object {
            val evaluated: MutableList<String> = CopyOnWriteArrayList()

            /** The calls of the page's callback [function] so far, as (type, data). */
            fun calls(function: String): List<Pair<String, String>> = evaluated.mapNotNull { script ->
                Regex("^${Regex.escape(function)}\\(\"(.*?)\", \"(.*)\"\\)$", RegexOption.DOT_MATCHES_ALL).find(script)?.let {
                    it.groupValues[1] to org.json.JSONObject("{\"d\":\"${it.groupValues[2]}\"}").getString("d")
                }
            }
        }
    }
}
