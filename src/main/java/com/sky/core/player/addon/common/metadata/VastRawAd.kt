package com.sky.core.player.addon.common.metadata

import com.sky.core.player.addon.common.ads.AdPositionType

/** One VAST Ad of a break as parsed: its id, `sequence` attribute, the break's position and its inline ad. */
data class VastRawAd(
    val id: String,
    val sequence: String?,
    val adPosition: AdPositionType,
    val inLine: InLine?,
)
