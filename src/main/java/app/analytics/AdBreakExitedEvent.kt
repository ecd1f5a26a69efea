/*
 * Analytics event recording that an ad break was exited, and the reason.
 */
package app.analytics

internal data class AdBreakExitedEvent(
    val adBreakId: String,
    val reason: AdBreakExitReason,
) : AnalyticsEvent()
