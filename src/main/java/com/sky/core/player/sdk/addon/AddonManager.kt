package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.AddonCallbacks
import com.sky.core.player.addon.common.DeviceContext
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdBreakResponse
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.ads.AdListener
import com.sky.core.player.addon.common.ads.ManifestAdData
import com.sky.core.player.addon.common.ads.Quartile
import com.sky.core.player.addon.common.error.AddonSessionCreationError
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.session.PrefetchStage
import com.sky.core.player.addon.common.session.SessionMetadata
import com.sky.core.player.addon.common.session.UserMetadata
import com.sky.core.player.addon.common.videoAdsConfiguration.SessionData
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.data.SessionItem
import com.sky.core.player.sdk.data.SessionOptions
import kotlinx.coroutines.Deferred
import kotlin.reflect.KClass

/**
 * The interface for managing the add-on system.
 */
interface AddonManager : AdListener, AddonCallbacks {

    /**
     * Indicates the event requesting the ad data.
     */
    enum class AdsFetchEvent {
        /**
         * On initialization of the ad system.
         */
        Init,

        /**
         * On VAC start.
         */
        VacStart,
    }

    /**
     * The state of ads availability.
     */
    sealed class AdsFetchProgress {

        /**
         * The ads fetching is currently in progress.
         *
         * @param event The event describing the action that triggered this state.
         */
        data class Fetching(val event: AdsFetchEvent) : AdsFetchProgress()

        /**
         * The ads are ready and the data is available.
         *
         * @property adBreakResponse The data object containing information about ad breaks.
         */
        data class Ready(val adBreakResponse: AdBreakResponse) : AdsFetchProgress()
    }

    /**
     * Initialises the ad system.
     *
     * @param sessionItem The session item.
     * @param sessionOptions The options for initialising the session.
     * @param userMetadata The metadata describing the current user.
     * @param advertisingConfiguration The configuration for advertising.
     */
    fun initialiseAdvertAddons(
        sessionItem: SessionItem,
        sessionOptions: SessionOptions,
        userMetadata: UserMetadata,
        advertisingConfiguration: AdvertisingConfiguration,
        sessionMetadata: SessionMetadata
    )

    /**
     * Updates the player experience.
     *
     * @param newPlayerExperience The new player experience.
     */
    fun updatePlayerExperience(newPlayerExperience: PlayerExperience)

    /**
     * Updates the device context such as dimensions or orientation.
     */
    fun onUpdateDeviceContext(deviceContext: DeviceContext)

    /**
     * Retrieves an add-on based on the class type.
     *
     * @param addonClass The class of the desired add-on.
     * @return An instance of this add-on, which can be null if it was not found.
     */
    fun getAddon(addonClass: KClass<out Addon>): Addon?

    /**
     * Determines whether already watched ad breaks should be skipped for the given playback type.
     *
     * @param playbackType The type of the currently playing asset.
     * @return `true` if watched ad breaks should be skipped; otherwise, `false`.
     */
    fun shouldSkipWatchedAdBreaks(playbackType: PlaybackType): Boolean

    /**
     * Processes and updates the ad system with the provided ad break data.
     *
     * @param mtManifestAds A list of objects containing ad break data from the manifest.
     * @param fromPrefetch Whether this ad data comes from the prefetch. `false` by default.
     */
    fun handleManifestAdsData(mtManifestAds: List<ManifestAdData>, fromPrefetch: Boolean = false)

    /**
     * Processes ad breaks that would justify pausing the playback when seeking from [seekStartMs] to
     * [seekEndMs].
     *
     * @param seekStartMs The start position of the seek.
     * @param seekEndMs The end position of the seek.
     * @param adBreaks The list of available ad breaks.
     * @return Enforced ad breaks.
     */
    fun getEnforcedBreaksForSeeking(
        seekStartMs: Long,
        seekEndMs: Long,
        adBreaks: List<AdBreakData>,
    ): List<AdBreakData>

    /**
     * Processes ad breaks that need to be played when starting the playback at [startTimeMs].
     *
     * @param startTimeMs The start position.
     * @param adBreaks The list of available ad breaks.
     * @return Enforced ad breaks.
     */
    fun getEnforcedBreaksForPlaybackStart(startTimeMs: Long, adBreaks: List<AdBreakData>): List<AdBreakData>

    /**
     * Triggered before a session begins, reflecting any anticipated failures.
     *
     * @param assetMetadata Metadata of the asset if known, defaults to null.
     * @return List of encountered session errors.
     */
    fun sessionWillStart(assetMetadata: AssetMetadata? = null): List<AddonSessionCreationError>

    /**
     * Initialises session for metadata, user, and playback.
     *
     * @param sessionItem Session entry data.
     * @param sessionOptions Built session options.
     * @param userMetadata Specific user metadata.
     * @param sessionMetadata The session metadata.
     */
    fun initialiseSession(
        sessionItem: SessionItem,
        sessionOptions: SessionOptions,
        userMetadata: UserMetadata? = null,
        sessionMetadata: SessionMetadata
    ): Deferred<SessionInitialisationResult>

    /**
     * Performs session startup.
     *
     * @param playoutResponse Playlist metadata.
     * @param assetMetadata Asset intel.
     * @param sessionOptions Specific user inputs.
     * @param isRetry Retry status flag.
     */
    fun sessionDidStart(
        playoutResponse: PlayoutResponse,
        assetMetadata: AssetMetadata?,
        sessionOptions: SessionOptions,
        isRetry: Boolean = false,
    ): Deferred<PlayoutResponse>

    /**
     * Resets buffers during prefetching cycle.
     */
    fun resetPrefetchBuffers()

    /**
     * Fetches ads data.
     */
    suspend fun fetchAds(
        userMetadata: UserMetadata,
        sessionData: SessionData,
        assetMetadata: AssetMetadata,
        playoutResponse: PlayoutResponse,
        assetId: String,
        isPrefetch: Boolean = false,
        isDoubleBoxEnabled: Boolean = true,
        adIdEnabled: Boolean = false
    )

    /**
     * Responds to the current position during video playback.
     *
     * @param currentTimeInMillis Playback position in ms.
     * @param currentTimeWithoutSSAIinMillis Playback position without SSAI.
     */
    fun playbackCurrentTimeChanged(currentTimeInMillis: Long, currentTimeWithoutSSAIinMillis: Long?)

    /**
     * Updates the current prefetch stage.
     *
     * @param prefetchStage The new prefetch stage.
     */
    fun updatePrefetchStage(prefetchStage: PrefetchStage)

    /**
     * Reports that the playing ad reached [quartile].
     *
     * @param quartile How far through the ad playback has come.
     * @param adData The ad.
     * @param adBreak The ad's break.
     */
    fun onReportAdQuartileReached(quartile: Quartile, adData: AdData, adBreak: AdBreakData)

}
