package com.sky.core.player.addon.common.ads

/** Hears when a playing ad reaches each [Quartile]. */
interface AdQuartileListener {
    fun onQuartileReached(quartile: Quartile, adData: AdData, adBreak: AdBreakData)
}
