/*
 * Event reporting a changed playback suppression reason and its optional time.
 */
package app.analytics

internal data class PlaybackSuppressionReasonChangedEvent(
    val eventTime: HelioEventTime?,
    val suppressionReason: PlaybackSuppressionReason,
) : AnalyticsEvent()
