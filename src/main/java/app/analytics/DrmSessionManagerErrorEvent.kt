/*
 * Event wrapping a DRM session manager error, which may be null; its string form is labeled
 * DrmSessionManagerError.
 */
package app.analytics

data class DrmSessionManagerErrorEvent(
    val eventTime: HelioEventTime?,
    val error: Exception?
) : AnalyticsEvent() {
	override fun toString(): String {
		return "DrmSessionManagerError(" +
				"eventTime=$eventTime, " +
				"error=$error" +
				")";
	}
}
