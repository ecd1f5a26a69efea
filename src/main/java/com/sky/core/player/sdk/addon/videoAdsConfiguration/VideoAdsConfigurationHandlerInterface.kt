package com.sky.core.player.sdk.addon.videoAdsConfiguration

import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.playout.VideoAdsConfigurationResponse
import com.sky.core.player.addon.common.session.UserMetadata
import com.sky.core.player.addon.common.videoAdsConfiguration.SessionData

/**
 * Asks the video ads configuration (VAC) service how a session's ads are to be requested; throws
 * [com.sky.core.player.addon.common.error.AdBreakRequestError] when it cannot say.
 */
interface VideoAdsConfigurationHandlerInterface {
    suspend fun getConfiguration(
        userMetadata: UserMetadata,
        sessionData: SessionData,
        isPrefetch: Boolean,
        isMiniPlayer: Boolean,
        isOffline: Boolean,
        assetMetadata: AssetMetadata?,
        adCompatibilityEncodingProfile: String?,
        selectedAudio: String?,
        selectedSubtitle: String?,
        territory: String?,
        isDoubleboxEnabled: Boolean,
    ): VideoAdsConfigurationResponse
}
