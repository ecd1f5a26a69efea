package com.sky.core.player.sdk.common

/** The text format of a subtitle track (a track of another format has none). */
enum class TextTrackFormat {
    WebVTT,
}
