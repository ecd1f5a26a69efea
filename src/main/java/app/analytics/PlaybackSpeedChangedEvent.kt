/*
 * Event reporting a new playback speed, with an optional event time.
 */
package app.analytics

internal data class PlaybackSpeedChangedEvent(
    val eventTime: HelioEventTime?,
    val playbackSpeed: Float,
) : AnalyticsEvent()
