package app.analytics

import app.playback.EventTime

data class HelioEventTime(val eventTime: EventTime) {
    /**
     * Copied once at construction and left out of equals, which uses only eventTime.
     */
    val realtimeMs: Long = eventTime.realtimeMs
    val windowPositionMs: Long = eventTime.windowPositionMs
    val mediaPeriodPositionMs: Long = eventTime.mediaPeriodPositionMs
}
