/*
 * Stores a milestone, logs its duration and forwards it to the dispatcher, all under the sink
 * lock. Failures after the event is queued are logged and swallowed, so the event stays in
 * milestones even if timing or dispatch throws.
 */
package app.playback.event

import app.logging.LogEntry
import app.logging.LogLevel2
import app.logging.LoggingHolder
import com.sky.core.player.sdk.playerEngine.playerBase.vod.ConstantSupplier

suspend fun MilestoneStartupTimer.recordEvent(event: Milestone) {
    this.sink.lock(null)
    try {
        this.milestones.offer(event)
        try {
            val duration = durationOfClass(event.javaClass.kotlin)
            logMilestone(event, duration)

            // Zero or negative durations are left out of timings but are still logged and
            // dispatched.
            if (duration > 0) {
                this.timings.add(event.className to duration)
            }

            this.startupMilestoneProvider.value.dispatch(event, duration)
        } catch (e: Exception) {
            val message = ConstantSupplier(5)
            LoggingHolder.logger?.log(LogLevel2.ERROR, "CVSDKLogger", LogEntry(e, message, 0))
        }
    } finally {
        this.sink.unlock(null)
    }
}
