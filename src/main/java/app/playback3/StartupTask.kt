package app.playback3

import android.content.Context
import android.content.IntentFilter
import android.os.PowerManager
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.tvchannel.WatchNextBridge
import com.fenrario.dortano.MainActivity
import com.fenrario.dortano.R
import com.fenrario.dortano.player.CoreVideoPlayer
import com.fenrario.dortano.web.WebInterface
import com.sky.core.player.sdk.ui.VideoPlayerView
import display.HdmiReceiver
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The TV program's start-up, on the activity's scope: the player (its updates to the page and the
 * media session), the page's JavaScript interfaces (the player's, and the TV's watch next row), the
 * media session (its commands as keys to the page), the HDMI watch, then the page itself.
 */
class StartupTask(private val activity: MainActivity, completion: Continuation<Unit>? = null) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope): Unit = with(activity) {
        val player = CoreVideoPlayer(this, ActivityCompat.requireViewById<VideoPlayerView>(this, R.id.player_view))
        coreVideoPlayer = player
        player.eventDispatcher.addListener(bridge)

        val session = MediaSessionCompat(this, TAG)
        val sessionBridge = MediaSessionBridge(session, webView).also { it.coreVideoPlayer = player }
        session.setCallback(sessionBridge)
        session.isActive = true
        player.eventDispatcher.addListener(sessionBridge)
        mediaSession = session

        webInterface = WebInterface(this, webView, player) { onCompletedLoaded() }
        webView.addJavascriptInterface(webInterface, JAVASCRIPT_INTERFACE)
        webView.addJavascriptInterface(WatchNextBridge(this), WATCH_NEXT_INTERFACE)

        val receiver = HdmiReceiver(webView, getSystemService(Context.POWER_SERVICE) as PowerManager)
        ContextCompat.registerReceiver(this, receiver, IntentFilter(receiver.action), ContextCompat.RECEIVER_NOT_EXPORTED)
        hdmiBroadcastReceiver = receiver

        webView.load(loadContext = "MainActivity.onCreate")
    }

    companion object {
        private const val TAG = "StartupTask"

        /** The name the page calls the native side by. */
        const val JAVASCRIPT_INTERFACE = "WebInterface"

        /** The name the page hands its watch next feed to ([WatchNextBridge.updateWatchNext]) by. */
        const val WATCH_NEXT_INTERFACE = "WatchNextBridge"
    }
}
