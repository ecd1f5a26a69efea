/*
 * Holds a playback start position and total length as kotlin.time Durations.
 */
package com.dortano.feature.chromecast.entity

import kotlin.time.Duration

public data class CastSeekableInfo(
    public val startPlayPosition: Duration,
    public val duration: Duration,
)
