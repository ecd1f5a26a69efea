/*
 * Analytics event marking that playback started, with an optional event time.
 */
package app.analytics

internal data class PlayStartedEvent(
    val eventTime: HelioEventTime?
) : AnalyticsEvent()
