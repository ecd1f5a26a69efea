/*
 * Analytics event signalling that the ad break with this id finished.
 */
package app.analytics

internal data class AdBreakCompleteEvent(
    val adBreakId: String,
) : AnalyticsEvent()
