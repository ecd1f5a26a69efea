package com.sky.core.player.addon.common.playout

/**
 * Type of DRM used for the current playout.
 */
enum class CommonDrmType {
    PlayReady,
    Widevine,
    FairPlay,
    VGC,
    /**
     * Marks a playout that carries no DRM at all.
     */
    None,
}
