package com.sky.core.player.addon.common.ads

/** How ads get into a session. */
enum class AdvertisingStrategy {
    /** The stream comes with server-side inserted ads. */
    AutomaticSSAI,

    /** No ads. */
    None,
}
