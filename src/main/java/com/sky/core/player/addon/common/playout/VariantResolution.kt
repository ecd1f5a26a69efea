package com.sky.core.player.addon.common.playout

/** How the stream's variant (e.g. its resolution tier) is chosen; [Default] leaves it to the player. */
sealed class VariantResolution {
    object Default : VariantResolution()
}
