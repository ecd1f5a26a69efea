package com.sky.core.player.sdk.addon.freewheel.service

import com.sky.core.player.addon.common.DeviceContext
import com.sky.core.player.addon.common.internal.util.NativeLogger
import com.sky.core.player.addon.common.metadata.Tracking
import com.sky.core.player.addon.common.metadata.TrackingType
import com.sky.core.player.sdk.addon.freewheel.data.VastAdData
import com.sky.core.player.sdk.addon.freewheel.data.VmapAdBreak
import com.sky.core.player.sdk.addon.freewheel.data.VmapCompanionAdBreakData
import com.sky.core.player.sdk.addon.freewheel.data.VmapCompanionAdData
import com.sky.core.player.sdk.addon.freewheel.data.VmapNonLinearAdData
import com.sky.core.player.sdk.addon.networkLayer.NetworkApi
import com.sky.core.player.sdk.addon.networkLayer.Request
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * Calls each not yet activated tracking URL of the requested type once (a GET with the device's
 * user agent), then marks it activated; a failed call is logged and not retried.
 */
internal class FreewheelTrackingInteractorImpl(private val kodein: DI) : FreewheelTrackingInteractor {
    private val deviceContext: DeviceContext by kodein.instance()
    private val logger = NativeLogger("FreewheelTracking")

    override suspend fun triggerAdBreakTrackingEvent(adBreak: VmapAdBreak, trackingType: TrackingType, timeoutMilliseconds: Long) =
        trigger(adBreak.trackingEvents, trackingType, timeoutMilliseconds)

    override suspend fun triggerAdTrackingEvent(ad: VastAdData, trackingType: TrackingType, timeoutMilliseconds: Long) =
        trigger(ad.trackingEvents, trackingType, timeoutMilliseconds)

    override suspend fun triggerCompanionAdBreakTrackingEvent(adBreak: VmapCompanionAdBreakData, trackingType: TrackingType, timeoutMilliseconds: Long) =
        trigger(adBreak.trackingEvents, trackingType, timeoutMilliseconds)

    override suspend fun triggerCompanionAdTrackingEvent(ad: VmapCompanionAdData, trackingType: TrackingType, timeoutMilliseconds: Long) =
        trigger(ad.trackingEvents, trackingType, timeoutMilliseconds)

    override suspend fun triggerNonLinearAdTrackingEvent(ad: VmapNonLinearAdData, trackingType: TrackingType, timeoutMilliseconds: Long) =
        trigger(ad.trackingEvents, trackingType, timeoutMilliseconds)

    private suspend fun trigger(trackingEvents: List<Tracking>, trackingType: TrackingType, timeoutMilliseconds: Long) {
        trackingEvents.filter { it.type == trackingType }.forEach { tracking ->
            // Triggers come from more than one thread: only the first to mark a URL activated calls it.
            val first = synchronized(tracking) { !tracking.isActivated.also { tracking.isActivated = true } }
            if (!first) return@forEach
            // Each call gets its own network API: a call closes its client when it ends.
            kodein.direct.instance<NetworkApi>().call(
                Request.get(tracking.url, mapOf("User-Agent" to deviceContext.userAgent), timeoutMilliseconds),
                null,
            ) { error -> logger.error("Tracking ${tracking.type} failed: ${tracking.url}", error) }
        }
    }
}
