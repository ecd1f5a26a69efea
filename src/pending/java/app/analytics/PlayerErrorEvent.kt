package app.analytics

import app.playback.AbstractPlayerEncoder

/**
 * `eventTime` may be null.
 */
internal data class PlayerErrorEvent(
    val eventTime: HelioEventTime?,
    val error: AbstractPlayerEncoder,
) : AnalyticsEvent()
