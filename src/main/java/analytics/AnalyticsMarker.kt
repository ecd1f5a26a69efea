package analytics

/**
 * Something the app keeps on the device to report to the analytics later: the event's [markerName]
 * and its [attributes].
 */
abstract class AnalyticsMarker(val markerName: String) {
    abstract val attributes: Map<String, Any?>?
}
