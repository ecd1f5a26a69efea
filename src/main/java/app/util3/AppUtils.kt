package app.util3

import ads.PlaybackFormat
import android.app.Activity
import android.net.Uri
import com.fenrario.dortano.R
import com.fenrario.dortano.util.Prefs
import com.fenrario.dortano.util.PrefsKeys
import java.util.Locale
import app.logging.LogLevel2
import app.logging.Logger2
import app.playback.state.PlaybackSessionState
import app.playback.transition.TransitionEvent
import player.session.MessageSupplier

/**
 * The playback states' logging of events they have no transition for, and the TV program's web app
 * address.
 */
object AppUtils {
    /** The event [state] received and had no transition for: its handler is the state's newest frame on the stack. */
    @JvmStatic
    fun createUnhandledException(state: PlaybackSessionState): TransitionEvent {
        val frame = Exception().stackTrace.firstOrNull { it.className == state.javaClass.name }
        return TransitionEvent("${state.name()} received unhandled ${frame?.methodName}")
    }

    @JvmStatic
    fun logError(state: PlaybackSessionState, error: TransitionEvent?) {
        val tag = state.name()
        // A null error is logged as an unhandled-event report for the calling state.
        val throwable = error ?: createUnhandledException(state)
        Logger2.write(LogLevel2.ERROR, tag, throwable, MessageSupplier(23))
    }

    @JvmStatic
    fun reportUnhandled(state: PlaybackSessionState) {
        logError(state, createUnhandledException(state))
    }

    @JvmStatic
    fun String.getManifestType(): PlaybackFormat {
        // The query is removed before the suffix check, so "a.mpd?x=1" is DASH. The match is
        // case-sensitive.
        if (split("?").get(0).endsWith(".mpd")) {
            return PlaybackFormat.DASH
        }
        return PlaybackFormat.UNSUPPORTED
    }

    @JvmStatic
    fun Activity.getStringSafe(id: Int): String {
        // Any failure, not only a missing resource, yields "".
        return try {
            getString(id)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * The web app's address: on the environment's host, or where the web app URL setting
     * ([PrefsKeys.WEB_APP_URL]) points when it is set.
     */
    @JvmStatic
    fun buildPlayerUrl(activity: Activity, useContainerTag: Boolean): String {
        val envBrand = activity.getStringSafe(R.string.environmentBrand)
        val envPlatform = activity.getStringSafe(R.string.environmentPlatform)
        val envContainerVersion = activity.getStringSafe(R.string.environmentContainerVersion)
        val containerVersionOverride = activity.getStringSafe(R.string.containerVersionOverride)

        // The authority is "<brand>.<platform>.com". getStringSafe turns a missing resource
        // into "", which the emptiness checks treat as unset.
        val aerpBuilder = Prefs.preferences.getString(PrefsKeys.WEB_APP_URL.key, null)?.let { Uri.parse(it).buildUpon() }
            ?: Uri.Builder().scheme("https").authority("$envBrand.$envPlatform.com")

        if (useContainerTag) {
            val aerpContainerVersion = "6.9.300"
            aerpBuilder.appendQueryParameter(
                "containerVersion",
                aerpContainerVersion
            )
        }

        // A non-empty override adds a query parameter and no path. Otherwise the path is a
        // file name such as "v-ns-t.html", built from version "v", namespace "NS" (lowercased)
        // and tag "t", with empty parts skipped.
        if (containerVersionOverride.isNotEmpty()) {
            aerpBuilder.appendQueryParameter(
                "versionoverride",
                "rc-$envContainerVersion-$containerVersionOverride"
            )
        } else {
            val customContainerTag =
                activity.getStringSafe(R.string.metricsCustomContainerTag)
            val appNamespace = activity.getStringSafe(R.string.appNameSpace)
                .lowercase(Locale.ROOT)
            val aerpFileName = java.lang.StringBuilder(envContainerVersion)
            if (appNamespace.isNotEmpty()) {
                aerpFileName.append("-$appNamespace")
            }
            if (customContainerTag.isNotEmpty()) {
                aerpFileName.append("-$customContainerTag")
            }

            aerpBuilder.appendPath("$aerpFileName.html")
        }

        return aerpBuilder.build().toString()
    }
}
