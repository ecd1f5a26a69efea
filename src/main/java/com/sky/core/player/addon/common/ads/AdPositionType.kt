package com.sky.core.player.addon.common.ads

/** Where an ad break stands in the content. */
enum class AdPositionType {
    PreRoll,
    MidRoll,
    PostRoll,
}
