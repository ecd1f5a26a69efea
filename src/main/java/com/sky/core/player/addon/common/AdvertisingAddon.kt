package com.sky.core.player.addon.common

import com.sky.core.player.addon.common.ads.AdBreakDataHolder
import com.sky.core.player.addon.common.ads.AdBreakResponse
import com.sky.core.player.addon.common.ads.LiveAdRequestParameters
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.addon.common.playout.VideoAdsConfigurationResponse
import com.sky.core.player.addon.common.session.UserMetadata
import com.sky.core.player.addon.common.videoAdsConfiguration.SessionData

/** An add-on that fetches a session's ad breaks from an ad decisioning service. */
interface AdvertisingAddon {

    /** The session's ad breaks for [playoutResponse], with the playout they belong to. */
    suspend fun fetchAds(
        userMetadata: UserMetadata?,
        sessionData: SessionData?,
        assetMetadata: AssetMetadata?,
        playoutResponse: CommonPlayoutResponseData,
        assetId: String,
        isPrefetch: Boolean,
        selectedAudio: String?,
        selectedSubtitle: String?,
        territory: String?,
        usesManifestManipulator: Boolean,
        isDoubleboxEnabled: Boolean,
        adIdEnabled: Boolean,
    ): AdBreakResponse

    /** The ad breaks the given video ads configuration asks for. */
    suspend fun fetchAds(vac: VideoAdsConfigurationResponse): AdBreakDataHolder

    /** The ads of a break signalled in a live stream. */
    suspend fun getInstreamCSAIAds(params: LiveAdRequestParameters): AdBreakDataHolder
}
