/*
 * Immutable playback event holding optional event timing and the exception behind a warning.
 */
package app.analytics

data class WarningEvent(
    val eventTime: HelioEventTime?,
    val cause: Exception
) : PlaybackEvent()
