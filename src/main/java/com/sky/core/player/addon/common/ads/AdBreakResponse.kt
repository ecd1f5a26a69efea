package com.sky.core.player.addon.common.ads

/** The ad breaks an advert add-on fetched for a session. */
data class AdBreakResponse(
    val adBreaks: List<AdBreakData>,
)
