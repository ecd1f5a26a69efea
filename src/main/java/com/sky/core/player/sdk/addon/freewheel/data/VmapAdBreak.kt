package com.sky.core.player.sdk.addon.freewheel.data

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdPositionType
import com.sky.core.player.addon.common.metadata.Tracking
import com.sky.core.player.addon.common.metadata.VmapRawAdBreak

/** One linear FreeWheel ad break, translated from its parsed VMAP break, with its ads. */
class VmapAdBreak {
    var id: String? = null
    var ads: List<VastAdData> = emptyList()

    /** Where the break starts in the content, ms; a post-roll ("end") starts after everything ([Long.MAX_VALUE]). */
    var startTime: Long = 0
    var positionWithinStream: AdPositionType? = null

    /** The number of linear breaks in the response this break came in. */
    var totalAdBreaks: Int = 0
    val trackingEvents = mutableListOf<Tracking>()

    val totalDuration: Long
        get() = ads.sumOf { it.durationMs }

    /** The break as the player and the other add-ons see it. */
    fun toAdvertData(): AdBreakData = freewheelAdBreak()

    fun translateVmapRawAd(vmapRawAdBreak: VmapRawAdBreak, totalLinearAdBreaks: Int) {
        id = vmapRawAdBreak.breakId
        positionWithinStream = vmapRawAdBreak.adPosition
        startTime = when (positionWithinStream) {
            AdPositionType.PreRoll -> 0
            AdPositionType.PostRoll -> Long.MAX_VALUE
            else -> VmapRawAdBreak.clockTimeToMillis(vmapRawAdBreak.timeOffset) ?: 0
        }
        totalAdBreaks = totalLinearAdBreaks
        trackingEvents.addAll(vmapRawAdBreak.trackingList)
    }
}
