package com.sky.core.player.sdk.sessionController

import app.logging.Logger2
import com.sky.core.player.sdk.time.Clock
import com.sky.core.player.sdk.uuid.UUIDService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import player.session.BufferingTimerListener
import player.session.BufferingTimerMessage

/**
 * Times one buffering spell of a session: started when buffering starts ([job], [timerId]), cancelled
 * when it ends; if it runs [timeoutMs] first, its listener hears of the timeout.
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

    /** Waits the timeout and then tells [listener], unless the timer was cancelled meanwhile. */
    suspend fun awaitTimeout(listener: BufferingTimerListener, timerId: String, startTime: Long) {
        Logger2.debug(name, message = BufferingTimerMessage(1, timeoutMs, timerId))
        // A timer cancelled meanwhile ends in delay.
        delay(timeoutMs)
        Logger2.debug(name, message = BufferingTimerMessage(0, timeoutMs, timerId))
        listener.onBufferingTimeout()
    }

    /** Logs how long a cancelled timer ran ([cause] is null when it ran out). */
    fun onTimerCompleted(cause: Throwable?, startTime: Long, listener: BufferingTimerListener, timerId: String) {
        if (cause != null) {
            val elapsed = clock.value.currentTimeMillis() - startTime
            Logger2.debug(name) { "BufferingTimer $timerId stopped after ${elapsed}ms (${cause.message}) for $listener" }
        }
    }
}
