package com.sky.core.player.sdk.ui

/** How the picture fits the player view: its whole width, or its whole height. */
enum class VideoSizeMode {
    FIT_WIDTH,
    FIT_HEIGHT,
}
