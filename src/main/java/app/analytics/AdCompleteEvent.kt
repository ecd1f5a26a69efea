package app.analytics

/**
 * Conveys that an ad within a break is complete
 */
internal data class AdCompleteEvent(
    val adBreakId: String,
    val adId: String,
) : AnalyticsEvent()
