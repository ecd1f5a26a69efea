package app.analytics

/**
 * The length of the manifest's content: the duration of a static manifest, or of the live window so far. In milliseconds.
 */
data class PeriodDurationEvent(val durationMs: Long) : AnalyticsEvent()
