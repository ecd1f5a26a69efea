/*
 * Event marking that one ad within an identified ad break has started.
 */
package app.analytics

internal data class AdStartedEvent(
    val adBreakId: String,
    val adId: String,
) : AnalyticsEvent()
