/*
 * Event reporting a new bitrate for one track type, with an optional event time.
 */
package app.analytics

data class BitrateChangedEvent(
    val eventTime: HelioEventTime?,
    val bitrate: Int,
    val trackType: Int
) : AnalyticsEvent() {
	override fun toString(): String {
		return "BitrateChangedEvent(" +
				"eventTime=$eventTime, " +
				"bitrate=$bitrate, " +
				"trackType=$trackType" +
				")"
	}
}
