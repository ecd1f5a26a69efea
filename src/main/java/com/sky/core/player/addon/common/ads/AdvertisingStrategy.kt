package com.sky.core.player.addon.common.ads

/** How ads get into a session. */
enum class AdvertisingStrategy {
    /** The stream comes with server-side inserted ads. */
    AutomaticSSAI,

    /** The player inserts the ads an ad decisioning service (FreeWheel) picks for the session. */
    CSAI,

    /** No ads. */
    None,
}
