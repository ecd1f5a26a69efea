package app.playback.event

import android.os.SystemClock

/**
 * timestamp is monotonic elapsedRealtime taken at construction and can be overwritten by a report.
 * wallClockTime is used only for display. A single-constant stage enum is both first and last.
 */
abstract class Milestone(val stage: Enum<*>) {
    /**
     * [SystemClock.elapsedRealtime] time when the milestone was reached
     */
    var timestamp: Long = SystemClock.elapsedRealtime()
    val wallClockTime: Long = System.currentTimeMillis()
    val className: String = javaClass.simpleName
    val stageName: String = stage.name

    // whether the stage is the last constant of its enum
    fun isLast() = stage == stage.javaClass.enumConstants!!.last()

    // whether the stage is the first constant of its enum
    fun isFirst() = stage == stage.javaClass.enumConstants!![0]
}
