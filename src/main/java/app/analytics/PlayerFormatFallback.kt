/*
 * Event recording a format fallback on one track type; the playback error is optional, but the
 * event time is required.
 */
package app.analytics

import androidx.media3.common.Format
import androidx.media3.common.PlaybackException

internal data class PlayerFormatFallback(
    val eventTime: HelioEventTime,
    val trackType: Int,
    val format: Format,
    val error: PlaybackException?,
) : AnalyticsEvent()
