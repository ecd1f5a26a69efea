/*
 * Event for a playback position jump, carrying an integer reason and an optional time.
 */
package app.analytics

internal data class PositionDiscontinuityEvent(
    val eventTime: HelioEventTime?,
    val reason: Int,
) : AnalyticsEvent()
