/*
 * Bundles a media source with its preload duration and start position.
 */
package app.media

import androidx.media3.exoplayer.source.MediaSource

data class MediaSourceHolder(
    val mediaSource: MediaSource,
    val preloadDurationMs: Long,
    val startPositionsUs: Long,
)
