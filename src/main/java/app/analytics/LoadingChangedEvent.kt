/*
 * Reports whether the player is loading, with an optional event time.
 */
package app.analytics

data class LoadingChangedEvent(val helioEventTime: HelioEventTime?, val isLoading: Boolean) : AnalyticsEvent()
