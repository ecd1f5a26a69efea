/*
 * Analytics event marking the start of the ad break with this id.
 */
package app.analytics

internal data class AdBreakStartedEvent(
    val adBreakId: String,
) : AnalyticsEvent()
