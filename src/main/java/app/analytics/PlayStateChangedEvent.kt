/*
 * Event reporting a playback state transition, giving both states and playWhenReady.
 */
package app.analytics

internal data class PlayStateChangedEvent(
    val eventTime: HelioEventTime?,
    val playWhenReady: Boolean,
    val newPlaybackState: PlaybackState,
    val previousPlaybackState: PlaybackState
) : AnalyticsEvent()
