package app.analytics

/**
 * How long reading and adjusting a manifest took. In milliseconds.
 */
data class ParseDurationEvent(val durationMs: Long) : AnalyticsEvent()
