/*
 * Event wrapping a player error together with an optional event time.
 */
package app.analytics

internal data class PlayerErrorEvent(
    val eventTime: HelioEventTime?,
    val error: PlayerError,
) : AnalyticsEvent()
