package com.sky.core.player.sdk.data

/**
 * DRM system of a stream; None for clear content.
 */
enum class DrmType {
    None,
    Widevine,
    PlayReady,
    VGC
}
