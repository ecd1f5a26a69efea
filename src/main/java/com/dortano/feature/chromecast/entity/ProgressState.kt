/*
 * Playback snapshot in which every field may be left null or false; BufferWindow marks a seekable
 * span from start to end.
 */
package com.dortano.feature.chromecast.entity

import kotlin.time.Duration

data class ProgressState(
    val position: Duration? = null,
    val duration: Duration? = null,
    val seekableRange: BufferWindow? = null,
    val isSlate: Boolean = false,
    val isNearLiveEdge: Boolean = false,
    val isDvrWindowSupported: Boolean = false,
) {
    data class BufferWindow(
        val start: Duration,
        val end: Duration,
    )
}
