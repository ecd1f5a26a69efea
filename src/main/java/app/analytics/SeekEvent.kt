package app.analytics

/**
 * Seek analytics event
 */
data class SeekEvent(
    val state: SeekState,
    val eventTime: HelioEventTime?
) : AnalyticsEvent()
