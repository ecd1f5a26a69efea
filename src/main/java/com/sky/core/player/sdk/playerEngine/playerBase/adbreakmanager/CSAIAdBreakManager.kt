package com.sky.core.player.sdk.playerEngine.playerBase.adbreakmanager

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.sdk.scte35.ScteSignal
import ads.AdBreak as HelioAdBreak

/**
 * Sealed, so every implementation must sit in this module and package.
 */
internal sealed interface CSAIAdBreakManager: MappingAdBreakManager {

    /**
     * Use this method to handle a report of an AdBreak which has been missed or exited.
     * It needs to remove the break from the CSAIAdBreakManager.
     */
    fun handleMissedOrExitedAdBreak(adBreakId: String): AdBreakData?

    /**
     * Marks the matching ad of the mapped ad break as watched and returns a copy of [ad] with watched status.
     */
    fun markCsaiAdAsWatched(adBreakId: String, ad: AdData): AdData

    /**
     * Returns stubs exactly as last received; they are never mapped here.
     */
    fun obtainLiveCSAIStubAdBreaks(): List<AdBreakData>
    fun onLiveCSAIStubAdBreaksReceived(stubAdBreaks: List<AdBreakData>)
    /**
     * Returns only the keys mapped from this call, or an empty list.
     */
    fun processLiveCSAIHelioAdBreaks(adBreaks: List<AdBreakData>, signal: ScteSignal): List<HelioAdBreak>
    /**
     * Returns every key in the map, not only the new ones.
     */
    fun processVodCSAIHelioAdBreaks(): List<HelioAdBreak>
}
