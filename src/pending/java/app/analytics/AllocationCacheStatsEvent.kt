package app.analytics

/**
 * Read and write sides are reported separately in one event.
 */
internal data class AllocationCacheStatsEvent(
    val read: CdnSource,
    val write: CdnSource,
) : AnalyticsEvent()
