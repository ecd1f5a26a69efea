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
        clickThroughUrl = creative?.clickThroughUrl,
    )
}

/** The break as the player and the other add-ons see it: its ads, each with the rendition to play. */
internal fun VmapAdBreak.freewheelAdBreak(): AdBreakData = AdBreakData.Original(
    id = id.orEmpty(),
    startTime = startTime,
    positionWithinStream = positionWithinStream ?: AdPositionType.MidRoll,
    ads = ads.mapIndexed { index, ad ->
        AdData(identifier = ad.id, duration = ad.durationMs, positionWithinAdBreak = ad.sequence?.minus(1) ?: index, streamUrl = ad.mediaUrl)
    },
)
