/*
 * Holds a time range with a stream start and a usable flag, and rejects any range whose end
 * precedes its start.
 */
package time

data class SeekableTimeRange(val start: Long, val end: Long, val streamStartTimeMs: Long?, val usable: Boolean) {

    init {
        check(end >= start) { "Seekable Time Range Start ($start) cannot be after Seekable Time Range End ($end)" }
    }

    val duration get() = end - start

    /**
     * Starts at zero, so duration equals end, with no stream start.
     */
    constructor(end: Long) : this(start = 0, end = end, streamStartTimeMs = null, usable = true)
}
