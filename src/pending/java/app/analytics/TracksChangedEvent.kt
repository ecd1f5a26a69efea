package app.analytics

import tracks.TrackSet

/**
 * Tracks changed event analytics event
 */
data class TracksChangedEvent(
    val eventTime: HelioEventTime,
    val tracks: TrackSet
) : AnalyticsEvent()
