/*
 * Event reporting one ad's current position and total duration in milliseconds.
 */
package app.analytics

internal data class AdProgressEvent(
    val adBreakId: String,
    val adId: String,
    val adPositionMs: Long,
    val adDurationMs: Long,
) : AnalyticsEvent()
