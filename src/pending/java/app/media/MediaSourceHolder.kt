package app.media

import app.playback2.MediaSource

/**
 * Start position is in microseconds, unlike the millisecond preload duration.
 */
data class MediaSourceHolder(
    val mediaSource: MediaSource,
    val preloadDurationMs: Long,
    val startPositionsUs: Long,
)
