/*
 * Fetches Freewheel ad data over the network and relays ad-tracking events. getAds sends a GET
 * request built from the request params and the device's user agent, then returns the response
 * body. All five tracking methods pass their arguments unchanged to a separate
 * FreewheelTrackingInteractor. Every collaborator comes from the DI container held in the args.
 */
package com.sky.core.player.sdk.addon.freewheel.service

import com.sky.core.player.addon.common.DeviceContext
import com.sky.core.player.addon.common.metadata.TrackingType
import com.sky.core.player.sdk.addon.freewheel.data.FreewheelRequestParams
import com.sky.core.player.sdk.addon.freewheel.data.VastAdData
import com.sky.core.player.sdk.addon.freewheel.data.VmapAdBreak
import com.sky.core.player.sdk.addon.freewheel.data.VmapCompanionAdBreakData
import com.sky.core.player.sdk.addon.freewheel.data.VmapCompanionAdData
import com.sky.core.player.sdk.addon.freewheel.data.VmapNonLinearAdData
import com.sky.core.player.sdk.addon.networkLayer.NetworkApi
import com.sky.core.player.sdk.addon.networkLayer.Request
import com.sky.core.player.sdk.addon.networkLayer.call
import org.kodein.di.instance

/**
 * Freewheel interactor class for getting and tracking VAST & VMAP ads.
 */
internal class FreewheelInteractorImpl(
    args: FreewheelInteractorArgs
) : FreewheelInteractor {

    /**
     * Kodein's delegated instance() resolves on first access, so a missing binding fails when the
     * property is first used, not when this class is built.
     */
    private val networkApi: NetworkApi by args.kodein.instance()
    private val deviceContext: DeviceContext by args.kodein.instance()
    /**
     * The DI binding must resolve to an object other than this one, since forwarding to this
     * instance would recurse without end.
     */
    private val trackingInteractor: FreewheelTrackingInteractor by args.kodein.instance()

    override suspend fun getAds(freewheelRequestParams: FreewheelRequestParams): String {

        // The URL and timeout come straight from the params; the User-Agent header is read from
        // the device context on each call.
        val request = Request.get(
            url = freewheelRequestParams.requestUrl,
            headers = mapOf("User-Agent" to deviceContext.userAgent),
            timeout = freewheelRequestParams.timeout,
        )

        // Only the response field of the unwrapped call result is returned to the caller.
        return networkApi.call<String>(request).getOrThrow().response
    }

    /**
     * Like the four methods below, this adds no logic and passes adBreak, trackingType and timeout
     * through as given.
     */
    override suspend fun triggerAdBreakTrackingEvent(
        adBreak: VmapAdBreak, trackingType: TrackingType, timeout: Long
    ) {

        trackingInteractor.triggerAdBreakTrackingEvent(adBreak, trackingType, timeout)
    }

    override suspend fun triggerAdTrackingEvent(
        ad: VastAdData, trackingType: TrackingType, timeout: Long
    ) {

        trackingInteractor.triggerAdTrackingEvent(ad, trackingType, timeout)
    }

    override suspend fun triggerCompanionAdBreakTrackingEvent(
        adBreak: VmapCompanionAdBreakData, trackingType: TrackingType, timeout: Long
    ) {

        trackingInteractor.triggerCompanionAdBreakTrackingEvent(adBreak, trackingType, timeout)
    }

    override suspend fun triggerCompanionAdTrackingEvent(
        ad: VmapCompanionAdData, trackingType: TrackingType, timeout: Long
    ) {

        trackingInteractor.triggerCompanionAdTrackingEvent(ad, trackingType, timeout)
    }

    override suspend fun triggerNonLinearAdTrackingEvent(
        ad: VmapNonLinearAdData, trackingType: TrackingType, timeout: Long
    ) {

        trackingInteractor.triggerNonLinearAdTrackingEvent(ad, trackingType, timeout)
    }

}
