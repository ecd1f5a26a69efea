/*
 * Holds a start and end time with an optional stream start time and compares by value over all
 * three fields.
 */
package app.timerange

class SeekableTimeRange(start: Long, end: Long, val streamStartTimeMs: Long?) {
    // a bound that contradicts the other one falls back to 0
    val start: Long = start.takeIf { it <= end } ?: 0L
    /**
     * Both checks use the constructor parameters, so reversed input such as 50 and 10 resets both
     * bounds to 0, while equal bounds are kept.
     */
    val end: Long = end.takeIf { it >= start } ?: 0L

    init {
        if (end <= start) IllegalStateException(String.format(
            "SeekableTimeRange Start (%1\$s) " +
                    "cannot be after SeekableTimeRange End (%2\$s)", start, end))
    }

    override fun equals(other: Any?): Boolean =
        other is SeekableTimeRange && other.end == end && other.start == start &&
                other.streamStartTimeMs == streamStartTimeMs

    /**
     * The hash uses the same three fields as equals, and a null stream start contributes 0.
     */
    override fun hashCode(): Int =
        (start.hashCode() * 31 + end.hashCode()) * 31 + (streamStartTimeMs?.hashCode() ?: 0)

    override fun toString(): String =
        "SeekableTimeRange(streamStartTimeMs=$streamStartTimeMs, start=$start, end=$end)"
}
