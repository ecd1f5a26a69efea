package app.analytics

/**
 * The manifest's minimum update period. In milliseconds.
 */
data class ManifestDurationEvent(val durationMs: Long) : AnalyticsEvent()
