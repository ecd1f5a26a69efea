package com.sky.core.player.sdk.common

import androidx.media3.common.Format

/** Tells whether an audio track may be offered. */
fun interface AudioTrackFilter {
    fun isAllowed(format: Format): Boolean
}
