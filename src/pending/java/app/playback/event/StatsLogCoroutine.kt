/*
 * Builds and logs the startup stats report from the collected milestones and appends its totals to
 * timings. It then clears milestones and reportedTypes so the next session starts empty. The
 * message callback runs whether or not there was anything to report, still under the sink lock.
 */
package app.playback.event

import app.logging.Logger2
import player.session.LogMessageSupplier

suspend fun MilestoneStartupTimer.logStats(logMessageSupplier: LogMessageSupplier) {
    this.sink.lock(null)
    try {
        if (milestones.isNotEmpty()) {
            // Two distinct session events are needed; a single event, or equal first and last
            // events, gives null and a time to first tick of 0.
            val sessionEvents = milestonesOf(SessionEvent::class.java).takeIf { it.isNotEmpty() && it.first() != it.last() }
            // Session events at 1000 and 4000 give 3000; with 500 of monitoring time, Total VST is
            // 2500.
            val timeToFirstTick = sessionEvents?.let { it.last().timestamp - it.first().timestamp } ?: 0L
            val monitoringTime = totalDuration(MonitoringEvent::class.java) // Not monitoring
            val actualWaitTime = timeToFirstTick - monitoringTime // Total VST
            val totalStats = StringBuilder("Stats :\nTotal VST : ${formatTime(timeToFirstTick - monitoringTime)}\n").apply {
                // distinctBy keeps one milestone per class, so each class's totalDuration is added
                // once; session and monitoring time are excluded.
                val timelineData = milestones.asSequence()
                    .filter { it !is SessionEvent && it !is MonitoringEvent }
                    .distinctBy { it.javaClass }
                    .sumOf { totalDuration(it.javaClass).toInt() }
                appendMilestoneTotals(this, timelineData)
                append("Not monitoring : ${formatTime(monitoringTime)}")
            }.toString()
            Logger2.w("CVSDKLogger") { totalStats }
            // These entries are only added when milestones were present.
            timings += "Not monitoring" to monitoringTime
            timings += "Total VST" to actualWaitTime
            milestones.clear()
            reportedTypes.clear()
        }
        logMessageSupplier.invoke()
    } finally {
        this.sink.unlock(null)
    }
}
