package com.sky.core.player.sdk.common

/** How the player picks its bitrates as the network changes (the page names one by its name). */
enum class AdaptiveBitrateStrategy {
    DEFAULT,
}
