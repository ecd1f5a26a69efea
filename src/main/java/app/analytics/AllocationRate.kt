package app.analytics

/**
 * How much the allocator moved between memory and its disk cache in one direction: bytes, number
 * of allocations, and the rate in megabytes per second.
 */
data class AllocationRate(val sizeBytes: Int, val count: Int, val megabytesPerSecond: Long)
