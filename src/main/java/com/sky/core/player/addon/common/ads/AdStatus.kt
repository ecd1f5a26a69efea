package com.sky.core.player.addon.common.ads

/** Whether an ad has been watched. */
enum class AdStatus {
    NotWatched,
    Watched,
}
