package com.sky.core.player.sdk.common

/** The parts of the subtitle style that a device lets the viewer change. */
enum class SubtitleStyleProperty {
    SOURCE,
    FONT_FAMILY,
    FONT_STYLE,
    TEXT_SIZE,
    TEXT_COLOR,
    BACKGROUND_COLOR,
    WINDOW_COLOR,
    EDGE_TYPE,
    EDGE_COLOR,
}
