package com.sky.core.player.sdk.addon

import com.sky.core.player.sdk.addon.freewheel.FreewheelConfiguration

/**
 * The advertising set-up of the add-on system: where ad tracking is sent, the media type the ad
 * services are asked for, and which [com.sky.core.player.addon.common.ads.AdvertisingStrategy]
 * each playback type gets. With a [freewheelConfiguration], the sessions get the FreeWheel add-on
 * (client-side ads), which asks the ad server within [bootstrapTimeout] and calls tracking URLs
 * within [impressionTimeout] (milliseconds).
 */
data class AdvertisingConfiguration(
    val trackingBaseUrl: String?,
    val preferredMediaType: String,
    val advertisingStrategyProvider: AdvertisingStrategyProvider,
    val freewheelConfiguration: FreewheelConfiguration? = null,
    val bootstrapTimeout: Long = DEFAULT_BOOTSTRAP_TIMEOUT_MS,
    val impressionTimeout: Long = DEFAULT_IMPRESSION_TIMEOUT_MS,
) {
    companion object {
        const val DEFAULT_BOOTSTRAP_TIMEOUT_MS = 10_000L
        const val DEFAULT_IMPRESSION_TIMEOUT_MS = 5_000L
    }
}
