package com.sky.core.player.sdk.addon.freewheel.service

import com.sky.core.player.sdk.addon.freewheel.data.FreewheelRequestParams

/**
 * Freewheel interactor class for getting and tracking VAST & VMAP ads.
 */
interface FreewheelInteractor : FreewheelTrackingInteractor {
    /**
     * Get ads data using the url passed in the request param.
     *
     * @param freewheelRequestParams Freewheel ads request related parameters.
     * @return [String] vast data
     */
    suspend fun getAds(freewheelRequestParams: FreewheelRequestParams): String
}
