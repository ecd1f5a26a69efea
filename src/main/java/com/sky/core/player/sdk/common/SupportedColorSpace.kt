package com.sky.core.player.sdk.common

/** Colour spaces a device can show; all but SDR are high dynamic range. */
enum class SupportedColorSpace {
    SDR,
    HLG,
    HDR_10,
    DOLBY_VISION;

    val isHighDynamicRange: Boolean
        get() = this != SDR
}
