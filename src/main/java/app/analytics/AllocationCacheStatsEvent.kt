/*
 * Event carrying read and write allocation rates together as one sample.
 */
package app.analytics

internal data class AllocationCacheStatsEvent(
    val read: AllocationRate,
    val write: AllocationRate,
) : AnalyticsEvent()
