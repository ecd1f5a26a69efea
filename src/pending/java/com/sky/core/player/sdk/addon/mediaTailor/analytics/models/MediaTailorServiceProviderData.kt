/*
 * Bundles an advert service, bootstrap URL and optional live preroll holder; only livePreroll has
 * a default, and all three accept null.
 */
package com.sky.core.player.sdk.addon.mediaTailor.analytics.models

import com.sky.core.player.addon.common.playout.VideoAdsConfigurationResponse
import com.sky.core.player.sdk.addon.mediaTailor.MediaTailorAdvertService

internal data class MediaTailorServiceProviderData(
    val advertService: MediaTailorAdvertService?,
    val bootstrapUrl: String?,
    val livePreroll: VideoAdsConfigurationResponse.LivePrerollJsonHolder? = null,
)
