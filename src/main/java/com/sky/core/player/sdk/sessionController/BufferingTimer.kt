package com.sky.core.player.sdk.sessionController

import app.logging.Logger2
import com.sky.core.player.sdk.time.Clock
import com.sky.core.player.sdk.uuid.UUIDService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import player.session.BufferingTimeoutCoroutine
import player.session.BufferingTimerErrorHandler
import player.session.BufferingTimerListener
import player.session.BufferingTimerMessage

/**
 * Times one buffering spell of a session: started when buffering starts ([job], [timerId]), cancelled
 * when it ends; if it runs [timeoutMs] first, its listener's playback fails (a "BLC" error).
 */
class BufferingTimer(
    val name: String,
    val timeoutMs: Long,
    val scope: CoroutineScope,
    val clock: Lazy<Clock>,
    val uuidService: Lazy<UUIDService>,
) {
    @Volatile var timerId: String? = null
    @Volatile var job: Job? = null

    /**
     * Waits the timeout and then fails [listener]'s playback (BufferingTimeoutCoroutine), unless the
     * timer was cancelled meanwhile.
     */
    suspend fun awaitTimeout(listener: BufferingTimerListener, timerId: String, startTime: Long) {
        Logger2.debug(name, message = BufferingTimerMessage(1, timeoutMs, timerId))
        // A timer cancelled meanwhile ends in the coroutine's delay.
        coroutineScope { BufferingTimeoutCoroutine(this@BufferingTimer, listener, timerId, startTime) }
        Logger2.debug(name, message = BufferingTimerMessage(0, timeoutMs, timerId))
    }

    /** Logs how long a cancelled timer ran ([cause] is null when it ran out). */
    fun onTimerCompleted(cause: Throwable?, startTime: Long, listener: BufferingTimerListener, timerId: String) {
        BufferingTimerErrorHandler(this, startTime, listener, timerId).invoke(cause)
    }
}
