package com.sky.core.player.addon.common.ads

import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData

/** The ad breaks an advert add-on fetched for a session, with the playout they were fetched for (if any). */
data class AdBreakResponse(
    val playoutResponse: CommonPlayoutResponseData?,
    val adBreakDataHolder: AdBreakDataHolder,
) {
    constructor(adBreaks: List<AdBreakData>) : this(null, AdBreakDataHolder(adBreaks, emptyList(), emptyList()))

    val adBreaks: List<AdBreakData>
        get() = adBreakDataHolder.adBreaks
}
