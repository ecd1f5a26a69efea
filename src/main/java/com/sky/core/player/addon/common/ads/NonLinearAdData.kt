package com.sky.core.player.addon.common.ads

/** A non-linear (overlay) ad, shown over the paused content. */
data class NonLinearAdData(
    val identifier: String,
    val name: String?,
    val system: String?,
    val resourceUrl: String?,
    val clickThroughUrl: String?,
)
