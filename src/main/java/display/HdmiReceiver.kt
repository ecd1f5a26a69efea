/*
 * Pauses or resumes the web view when HDMI plug broadcasts report a change in connection. plugged
 * holds the last known state, starting from whether the device is interactive, and onReceive acts
 * only when a broadcast differs from it.
 */
package display

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import com.fenrario.dortano.util.Logger
import com.fenrario.dortano.web.XTVWebView

class HdmiReceiver(@JvmField val webView: XTVWebView, powerManager: PowerManager) : BroadcastReceiver() {
    @JvmField
    val action: String = "android.intent.action.HDMI_PLUGGED"

    @JvmField
    var plugged: Boolean = powerManager.isInteractive

    override fun onReceive(context: Context, intent: Intent) {
        // Skips the sticky broadcast replayed at registration, so only fresh plug events act.
        if (!isInitialStickyBroadcast && intent.action == action) {
            // A missing state extra counts as connected.
            val connected = intent.getBooleanExtra("state", true)
            if (connected != plugged) {
                val point = DisplayResolution.currentResolution(context)
                // Logged as 0x0 when no default display is found.
                val resolution = point?.let { DisplayResolution.format(it) } ?: "0x0"
                val extras = mapOf("displayResolution" to resolution)
                if (!connected) {
                    Logger.info("HDMIDetection.onReceive", "no HDMI detected event", extras)
                    webView.onWebViewPause()
                } else {
                    Logger.info("HDMIDetection.onReceive", "HDMI detected event", extras)
                    webView.onWebViewResume()
                }
            }
            plugged = connected
        }
    }
}
