/*
 * Immutable playback event carrying a dropped-frame count, elapsed time and optional timing.
 */
package app.analytics

data class DroppedFramesEvent(
    val droppedFrames: Int,
    val elapsedMs: Long,
    val eventTime: HelioEventTime?
) : PlaybackEvent()
