/*
 * Signals a completed live preroll, carrying the last ad break's id.
 */
package app.analytics

data class LivePrerollCompleteEvent(val lastAdBreakId: String) : AnalyticsEvent()
