package analyticsevents

import kotlin.time.Duration

/** The details page's analytics events. */
sealed class AnalyticsEvent : com.dortano.analytics.api.AnalyticsEvent {

    /** The hero's trailer started, ended or played to its end, after [duration] of playing. */
    data class TrailerPlayback(val endType: PlaybackEndType, val duration: Duration?) : AnalyticsEvent() {
        enum class PlaybackEndType { Start, End, Complete }

        override val name: String get() = "trailerPlayback"
        override val properties: Map<String, Any>
            get() = mapOfNotNull("action" to endType.name, "durationMs" to duration?.inWholeMilliseconds)
    }

    /** A tab of the collections area was picked. */
    data class CollectionTabSelected(val tab: String) : AnalyticsEvent() {
        override val name: String get() = "pdpTabSelected"
        override val properties: Map<String, Any> get() = mapOf("tab" to tab)
    }

    /** An item of a collections tab was clicked, at [row] and [column] of its grid. */
    data class CollectionAssetClicked(val tab: String, val id: String?, val row: Int, val column: Int) : AnalyticsEvent() {
        override val name: String get() = "pdpItemClicked"
        override val properties: Map<String, Any>
            get() = mapOfNotNull("tab" to tab, "id" to id, "row" to row, "column" to column)
    }
}

private fun mapOfNotNull(vararg pairs: Pair<String, Any?>): Map<String, Any> =
    pairs.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
