package events

import com.dortano.analytics.api.AnalyticsEvent

/**
 * Analytics events of a collection rail.
 */
sealed class RailEvents(override val name: String) : AnalyticsEvent {

    /**
     * The rail was scrolled to its end: its shelf (rail) title, section navigation and id.
     */
    data class RailScrolled(
        val shelfName: String?,
        val navigation: String?,
        val shelfId: String?,
    ) : RailEvents("rail_scrolled") {
        override val properties: Map<String, Any>
            get() = listOfNotNull(
                shelfName?.let { "shelfName" to it },
                navigation?.let { "navigation" to it },
                shelfId?.let { "shelfId" to it },
            ).toMap()
    }
}
