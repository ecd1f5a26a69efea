package com.sky.core.player.addon.common.ads

/** How far through an ad playback has come. */
enum class Quartile {
    START,
    FIRST_QUARTILE,
    MID_POINT,
    THIRD_QUARTILE,
    VIEWED_TO_COMPLETION,
}
