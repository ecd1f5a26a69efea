/*
 * Event snapshotting buffer health: the milliseconds currently buffered next to the minimum and
 * maximum buffer bounds, with an optional event time.
 */
package app.analytics

data class BufferHealthChangedEvent(
    val eventTime: HelioEventTime?,
    val bufferedDurationMs: Long,
    val minBufferMs: Long,
    val maxBufferMs: Long

) : AnalyticsEvent() {
	override fun toString(): String {
		return "BufferHealthChangedEvent(" +
				"eventTime=$eventTime, " +
				"bufferedDurationMs=$bufferedDurationMs, " +
				"minBufferMs=$minBufferMs, " +
				"maxBufferMs=$maxBufferMs" +
				")"
	}
}
