package com.sky.core.player.addon.common.ads

/** The ads an advert add-on fetched: the linear breaks, the non-linear (overlay) ads and the bumpers. */
data class AdBreakDataHolder(
    val adBreaks: List<AdBreakData>,
    val nonLinearAds: List<NonLinearAdData>,
    val bumper: List<AdBreakData>,
) {
    fun isEmpty(): Boolean = adBreaks.isEmpty() && nonLinearAds.isEmpty() && bumper.isEmpty()

    companion object {
        fun empty() = AdBreakDataHolder(emptyList(), emptyList(), emptyList())
    }
}
