package com.sky.core.player.sdk.addon

/** How the player is shown: the main, full player or the mini player. */
enum class PlayerExperience {
    MAIN,
    MINI,
}
