/*
 * Runs a one-shot buffering watchdog: it suspends for the timer's timeout, then, if the scope is
 * still active, logs the timeout and raises a playback error. Both branches cast the listener to
 * SessionControllerImpl, so callers must pass that type or get a ClassCastException.
 */
package player.session

import app.logging.Logger2
import com.sky.core.player.sdk.playerEngine.playerBase.PlaybackErrorInducer
import com.sky.core.player.sdk.sessionController.BufferingTimer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import player.error.PlaybackError
import playbackerror.PlaybackTimeoutException

suspend fun CoroutineScope.BufferingTimeoutCoroutine(
    bufferTimer: BufferingTimer,
    callback: BufferingTimerListener,
    timerId: String,
    bufferStartedTimestamp: Long
) {
    delay(bufferTimer.timeoutMs)
    if (isActive) {
        val timeoutDurationMs = bufferTimer.timeoutMs
        val controller = callback as SessionControllerImpl
        Logger2.error(controller.sessionTag) { "Buffering timeout of ${timeoutDurationMs}ms reached for $timerId" }
        // An engine item implementing PlaybackErrorInducer is handed a PlaybackTimeoutException;
        // any other item, or a null one, falls back to reporting code BLC straight to the
        // controller.
        val inducer = controller.playerEngineItem as? PlaybackErrorInducer
        if (inducer != null) {
            inducer.inducePlaybackError(PlaybackTimeoutException("Buffering timeout reached."))
        } else {
            controller.playbackError(PlaybackError("BLC", "Buffering timeout reached.", true))
        }
    } else {
        val error = IllegalStateException("BufferingTimer timed out but was already reset")
        // Elapsed time is measured on the timer's own clock from the caller's start stamp, e.g.
        // start 1000 and now 4500 gives 3500ms.
        val elapsed = bufferTimer.clock.value.currentTimeMillis() - bufferStartedTimestamp
        val controller = callback as SessionControllerImpl
        Logger2.debug(controller.sessionTag) { "BufferingTimer for $timerId fired after ${elapsed}ms: $error" }
    }
}
