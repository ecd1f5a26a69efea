package app.analytics

import androidx.media3.common.Tracks

/**
 * Tracks changed event analytics event
 */
data class TracksChangedEvent(
    val eventTime: HelioEventTime,
    val tracks: Tracks
) : AnalyticsEvent()
