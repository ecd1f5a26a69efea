package app.analytics

import format.AudioFormatSpec
import format.FormatError

/**
 * Unlike the other events, `eventTime` is non-null here.
 */
internal data class PlayerFormatFallback(
    val eventTime: HelioEventTime,
    val trackType: Int,
    val format: AudioFormatSpec,
    val error: FormatError,
) : AnalyticsEvent()
