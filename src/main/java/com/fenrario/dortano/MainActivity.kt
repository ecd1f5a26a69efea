package com.fenrario.dortano

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.ActivityCompat
import app.playback3.startupCoroutine
import com.fenrario.dortano.player.CoreVideoPlayer
import com.fenrario.dortano.util.Logger
import com.fenrario.dortano.web.Bridge
import com.fenrario.dortano.web.WebInterface
import com.fenrario.dortano.web.XTVWebView
import com.newrelic.agent.android.instrumentation.Instrumented
import display.HdmiReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.json.JSONException
import org.json.JSONObject
import java.net.URLDecoder

/**
 * The TV program's screen: the web app in an [XTVWebView] over the player's video, under the
 * splash screen until the page dismisses it. Its start-up ([startupCoroutine]) makes the player,
 * the page's interface ([WebInterface]), the media session and the HDMI watch, and loads the page;
 * the lifecycle goes to the page through [bridge]; back goes to the page once it is shown (before,
 * it exits), and an exit the page asks for stops the player and ends the task.
 */
@Instrumented
open class MainActivity : Activity() {

    /** The activity's coroutines, cancelled when it is destroyed. */
    val activityScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** The way to the page: its callback hears the lifecycle, deeplinks and the player's updates. */
    val bridge = Bridge()

    lateinit var webView: XTVWebView
        private set

    lateinit var coreVideoPlayer: CoreVideoPlayer

    lateinit var webInterface: WebInterface

    var mediaSession: MediaSessionCompat? = null

    /** Pauses and resumes the page as the TV's HDMI connection goes and comes back (null once unregistered). */
    var hdmiBroadcastReceiver: HdmiReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tv_main)
        webView = ActivityCompat.requireViewById(this, R.id.webview)
        deeplinkData(intent)?.let {
            val source = try {
                JSONObject(it).optString("source", webView.launchSource.get())
            } catch (e: JSONException) {
                webView.launchSource.get()
            }
            webView.setDeeplink(it, source)
        }
        startupCoroutine()
    }

    /** A deeplink that came while the screen runs goes to the page's callback. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        webView.onDeeplink(deeplinkData(intent))
    }

    /** The JSON after `deeplinkData=` of the intent's link (as WatchNextHelper.buildDeeplink writes it), or null. */
    private fun deeplinkData(intent: Intent?): String? {
        val query = intent?.data?.encodedQuery?.let { try { URLDecoder.decode(it, "utf-8") } catch (e: IllegalArgumentException) { null } }
        return if (query?.startsWith("deeplinkData=") == true) query.substringAfter('=') else null
    }

    override fun onStart() {
        super.onStart()
        webView.onWebViewStart()
    }

    override fun onRestart() {
        super.onRestart()
        webView.onWebViewRestart()
    }

    override fun onResume() {
        super.onResume()
        if (::webInterface.isInitialized) webInterface.setMainActivityInForeground(true)
        webView.onWebViewResume()
    }

    override fun onPause() {
        if (::webInterface.isInitialized) webInterface.setMainActivityInForeground(false)
        webView.onWebViewPause()
        super.onPause()
    }

    override fun onStop() {
        webView.onWebViewStop()
        super.onStop()
    }

    override fun onDestroy() {
        activityScope.cancel()
        if (::coreVideoPlayer.isInitialized) coreVideoPlayer.stop()
        mediaSession?.release()
        hdmiBroadcastReceiver?.let { unregisterReceiver(it) }
        hdmiBroadcastReceiver = null
        super.onDestroy()
    }

    @Deprecated("The page takes back as its ESCAPE key once it is shown")
    override fun onBackPressed() {
        webView.onBackPressed()
    }

    /**
     * The page or back asked to leave ([exitContext] says from where): the player stops, the page
     * hears the screen go, the HDMI watch ends and the task is finished.
     */
    fun requestExit(exitContext: String) {
        if (::coreVideoPlayer.isInitialized && coreVideoPlayer.isActive) coreVideoPlayer.stop()

        webView.onWebViewPause()
        webView.onWebViewStop()

        try {
            unregisterReceiver(hdmiBroadcastReceiver)
            hdmiBroadcastReceiver = null
        } catch (e: Exception) {
            Logger.warning("MainActivity", "Could not unregisterReceiver hdmiBroadcastReceiver")
        }

        webView.performExitApplicationIfNeeded(exitContext)
    }

    /** The page is fully drawn (WebInterface.reportFullyDrawn). */
    open fun onCompletedLoaded() {
        Logger.info("MainActivity", "web app fully drawn")
    }

    companion object {
        val analyticsTracker = AnalyticsTracker()
    }
}
