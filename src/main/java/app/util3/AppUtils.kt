package app.util3

import ads.PlaybackFormat
import app.logging.LogLevel2
import app.logging.Logger2
import app.playback.state.PlayerState2
import app.playback.transition.TransitionEvent
import player.session.MessageSupplier

/** The playback states' logging of events they have no transition for. */
object AppUtils {
    /** The event [state] received and had no transition for: its handler is the state's newest frame on the stack. */
    @JvmStatic
    fun createUnhandledException(state: PlayerState2): TransitionEvent {
        val frame = Exception().stackTrace.firstOrNull { it.className == state.javaClass.name }
        return TransitionEvent("${state.name()} received unhandled ${frame?.methodName}")
    }

    @JvmStatic
    fun logError(state: PlayerState2, error: TransitionEvent?) {
        val tag = state.name()
        // A null error is logged as an unhandled-event report for the calling state.
        val throwable = error ?: createUnhandledException(state)
        Logger2.write(LogLevel2.ERROR, tag, throwable, MessageSupplier(23))
    }

    @JvmStatic
    fun reportUnhandled(state: PlayerState2) {
        state.onEvent(createUnhandledException(state))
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
}
