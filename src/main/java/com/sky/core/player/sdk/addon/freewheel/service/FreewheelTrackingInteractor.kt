package com.sky.core.player.sdk.addon.freewheel.service

import com.sky.core.player.addon.common.metadata.TrackingType
import com.sky.core.player.sdk.addon.freewheel.data.VastAdData
import com.sky.core.player.sdk.addon.freewheel.data.VmapAdBreak
import com.sky.core.player.sdk.addon.freewheel.data.VmapCompanionAdBreakData
import com.sky.core.player.sdk.addon.freewheel.data.VmapCompanionAdData
import com.sky.core.player.sdk.addon.freewheel.data.VmapNonLinearAdData

/** Calls the tracking URLs of the given [TrackingType] of an ad or ad break, each within [timeoutMilliseconds]. */
interface FreewheelTrackingInteractor {
    suspend fun triggerAdBreakTrackingEvent(adBreak: VmapAdBreak, trackingType: TrackingType, timeoutMilliseconds: Long)

    suspend fun triggerAdTrackingEvent(ad: VastAdData, trackingType: TrackingType, timeoutMilliseconds: Long)

    suspend fun triggerCompanionAdBreakTrackingEvent(adBreak: VmapCompanionAdBreakData, trackingType: TrackingType, timeoutMilliseconds: Long)

    suspend fun triggerCompanionAdTrackingEvent(ad: VmapCompanionAdData, trackingType: TrackingType, timeoutMilliseconds: Long)

    suspend fun triggerNonLinearAdTrackingEvent(ad: VmapNonLinearAdData, trackingType: TrackingType, timeoutMilliseconds: Long)
}
