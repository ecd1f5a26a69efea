package com.sky.core.player.sdk.addon.freewheel.data

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.ads.AdPositionType
import com.sky.core.player.addon.common.ads.NonLinearAdData

/** The non-linear ad as the player shows it: its first creative. */
internal fun VmapNonLinearAdData.nonLinearAdData(): NonLinearAdData {
    val creative = creatives.firstOrNull()
    return NonLinearAdData(
        identifier = adId.orEmpty(),
        name = name,
        system = system,
        resourceUrl = creative?.creativeUrl,
        clickThroughUrl = creative?.clickTrackingUrl,
    )
}

internal class FreewheelAdBreak(vmapAdBreak: VmapAdBreak) : AdBreakData() {
    override val id: String = vmapAdBreak.id.orEmpty()
    override val startTime: Long = vmapAdBreak.startTime
    override val positionWithinStream: AdPositionType = vmapAdBreak.positionWithinStream ?: AdPositionType.MidRoll
    override val ads: List<AdData> = vmapAdBreak.ads.mapIndexed { index, ad -> FreewheelAd(ad, index) }
}

private class FreewheelAd(vastAdData: VastAdData, index: Int) : AdData() {
    override val id: String = vastAdData.id
    override val duration: Long = vastAdData.durationMs
    override val positionWithinAdBreak: Int = vastAdData.sequence?.minus(1) ?: index
}
