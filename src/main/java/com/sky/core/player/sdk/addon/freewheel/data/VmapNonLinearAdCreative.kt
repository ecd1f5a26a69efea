package com.sky.core.player.sdk.addon.freewheel.data

/** One non-linear creative (VAST NonLinear): the static resource's URL and type, its size, click tracking URL and click-through URL. */
data class VmapNonLinearAdCreative(
    val creativeUrl: String,
    val creativeType: String?,
    val width: Int?,
    val height: Int?,
    val clickTrackingUrl: String?,
    val clickThroughUrl: String?,
)
