package com.sky.core.player.sdk.addon

/**
 * The advertising set-up of the add-on system: where ad tracking is sent, the media type the ad
 * services are asked for, and which [com.sky.core.player.addon.common.ads.AdvertisingStrategy]
 * each playback type gets.
 */
data class AdvertisingConfiguration(
    val trackingBaseUrl: String?,
    val preferredMediaType: String,
    val advertisingStrategyProvider: AdvertisingStrategyProvider,
)
