package app.analytics

/**
 * Seek analytics event
 */
data class SeekEvent(
    val state: PlayerState2,
    val eventTime: HelioEventTime?
) : AnalyticsEvent()
