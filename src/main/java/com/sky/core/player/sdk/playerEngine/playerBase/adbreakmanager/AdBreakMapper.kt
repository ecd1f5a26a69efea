package com.sky.core.player.sdk.playerEngine.playerBase.adbreakmanager

import ads.Ad as HelioAd
import ads.AdBreak as HelioAdBreak
import androidx.media3.common.util.Util
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.sdk.scte35.ScteSignal

/** A break of the player library and the session's break it stands for. */
internal typealias AdBreakMapping = Pair<HelioAdBreak, AdBreakData>

/** Turns the session's ad breaks into the player library's, which plays them in the content. */
internal interface AdBreakMapper {
    /** Told of each break that could not be made (and is left out). */
    var onHelioAdBreakCreationError: (adBreak: AdBreakData, exception: Exception) -> Unit

    /** Told of each ad that could not be made (and is left out of its break). */
    var onHelioAdCreationError: (adBreak: AdBreakData, ad: AdData, exception: Exception) -> Unit

    /** The library's breaks for [adBreaks], with [signal]'s data when a stream's signal asked for them. */
    fun mapAdBreaksToHelioAdBreaks(adBreaks: List<AdBreakData>, signal: ScteSignal? = null): List<AdBreakMapping>
}

internal abstract class BaseAdBreakMapper : AdBreakMapper {
    /** The breaks the player is to play: without those already watched when [skipWatched]. */
    protected fun List<AdBreakData>.playable(skipWatched: Boolean): List<AdBreakData> = filterNot { skipWatched && it.isWatched }

    /** The library's id of the break: the break's own at its start, so mapping it again gives the same break. */
    protected fun AdBreakData.createHelioAdBreakId(): String = "${id}_$separateStartTime"

    /** The library's ad: the ad's video and length (the ad has no video of its own: it cannot be made). */
    protected fun AdData.adDataToHelioAd(): HelioAd =
        HelioAd(identifier, requireNotNull(streamUrl) { "Ad $identifier has no video" }, Util.msToUs(duration), null)
}
