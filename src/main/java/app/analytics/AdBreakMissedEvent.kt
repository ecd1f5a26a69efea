/*
 * Analytics event recording that an ad break was missed, with its reason.
 */
package app.analytics

internal data class AdBreakMissedEvent(
    val adBreakId: String,
    val reason: AdBreakMissedReason,
) : AnalyticsEvent()
