/*
 * Wraps a Media3 analytics EventTime and copies its realtime and two playback positions into plain
 * fields when constructed.
 */
package app.analytics

import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime

data class HelioEventTime(val eventTime: EventTime) {
    val realtimeMs: Long = eventTime.realtimeMs
    val windowPositionMs: Long = eventTime.eventPlaybackPositionMs
    val mediaPeriodPositionMs: Long = eventTime.currentPlaybackPositionMs
}
