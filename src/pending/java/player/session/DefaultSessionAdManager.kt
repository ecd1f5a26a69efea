/*
 * Connects a player session to the addon manager for advertising. It fetches ads for a playout,
 * sets up advert addons with a strategy that may be overridden, and maps the SSAI setup for an
 * asset type to a session state code. Options passed to initialiseAds are kept in a field and read
 * later by requestAds and resolveSessionStateCode. Calling initialiseAds first is what lets those
 * two calls see the session's experimentation headers, CDN-fronted DAI flag and SSAI options;
 * before that they see null.
 */
package player.session

import com.sky.core.player.addon.common.ads.AdvertisingStrategy
import com.sky.core.player.addon.common.ads.SSAIConfiguration
import com.sky.core.player.addon.common.videoAdsConfiguration.SessionData
import com.sky.core.player.sdk.addon.AddonManager
import com.sky.core.player.sdk.addon.AdvertisingConfiguration
import com.sky.core.player.sdk.common.SessionStateCode
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.data.Configuration
import com.sky.core.player.sdk.data.DownloadSessionItem
import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.core.player.sdk.data.SessionItem
import com.sky.core.player.sdk.data.SessionMetadata
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.data.UserMetadata
import com.sky.core.player.sdk.sessionController.SessionAdManager
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import app.logging.Logger2
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import app.support.AppSupport

/**
 * Default implementation of [SessionAdManager]
 */
internal class DefaultSessionAdManager(
    private val sessionMetadata: SessionMetadata,
    private val addonManager: AddonManager,
    private val coreInjector: DIAware,
) : SessionAdManager {
    /**
     * Stays null until initialiseAds runs, and every read treats null as "no options": headers
     * become null and cdnFrontedDAI becomes false.
     */
    private var sessionOptions: SessionOptions? = null

    private val configuration: Configuration = coreInjector.direct.instance()
    private val advertisingConfiguration: AdvertisingConfiguration = coreInjector.direct.instance()
    /**
     * The dimensions pair is bound in the injector under the DISPLAY_DIMS tag and passed as-is
     * into each SessionData.
     */
    private val displayDims: Pair<Int, Int> = coreInjector.direct.instance(tag = "DISPLAY_DIMS")
    /**
     * Adding the instance hash keeps log lines from separate managers apart.
     */
    private val logTag: String = "SessionAdManager#${hashCode()}"

    override suspend fun requestAds(
        playoutResponse: PlayoutResponse,
        sessionItem: SessionItem,
        allowAds: Boolean,
        prefetchEnabled: Boolean,
        callback: SessionEventHandler,
    ) {
        val userMetadata = sessionMetadata.userMetadata
        // Session data is built only when the playout carries the third-party ad block; otherwise
        // data stays null. The endpoint name is taken from the first asset endpoint, or is
        // "unknown" when there is none. Only experimentation headers whose key contains the given
        // marker (case-sensitive match) are forwarded.
        val data = playoutResponse.thirdPartyData?.freewheel?.let {
            SessionData(
                it.adCompatibilityEncodingProfile,
                it.contentId,
                playoutResponse.asset?.endpoints?.firstOrNull()?.name ?: "unknown",
                displayDims,
                sessionItem.assetType,
                sessionOptions?.experimentation?.headers?.filterKeys { key -> key.contains("X-SkyInt-AB", ignoreCase = false) },
                sessionOptions?.cdnFrontedDAI ?: false,
            )
        }
        // Only download and OVP items carry a content id; any other item type falls back to an
        // empty string.
        val contentId = when (sessionItem) {
            is DownloadSessionItem -> sessionItem.item.contentId
            is OvpSessionItem -> sessionItem.contentId
            else -> ""
        }
        val assetMetadata = sessionMetadata.assetMetadata
        // Double boxing stays on when no VAC configuration is present.
        val isDoubleBoxEnabled = configuration.vacConfiguration?.isDoubleBoxEnabled ?: true

        val adsFlow = addonManager.fetchAds(
            userMetadata = userMetadata,
            data = data,
            assetMetadata = assetMetadata,
            playoutResponse = playoutResponse,
            contentId = contentId,
            prefetchEnabled = prefetchEnabled,
            doubleBoxingEnabled = isDoubleBoxEnabled,
            allowAds = allowAds,
        )
        // The callback sees every emission, nulls included, because onEach runs before
        // filterNotNull. Any upstream failure, including one thrown by the callback, is logged and
        // ends collection, so requestAds returns normally instead of throwing.
        adsFlow
            .onEach { callback(it) }
            .filterNotNull()
            .distinctUntilChanged()
            .catch { exception ->
                Logger2.warn(logTag, exception) { "Failed to fetch ads for ${playoutResponse.assetType}" }
            }
            .collect()
    }

    override fun initialiseAds(
        sessionItem: SessionItem,
        sessionOptions: SessionOptions,
        userMetadata: UserMetadata?,
        addonSessionMetadata: com.sky.core.player.addon.common.session.SessionMetadata?,
    ) {
        this.sessionOptions = sessionOptions
        // Without a VAC configuration the advertising strategy override is not applied
        if ((configuration.vacConfiguration == null) &&
            (this.sessionOptions?.advertisingStrategyOverride != null && this.sessionOptions?.advertisingStrategyOverride != AdvertisingStrategy.None)) {
            Logger2.warn(
                logTag,
                messageProducer = { "advertisingStrategyOverride is ignored if not using VAC" },
            )
            // The injected configuration is used unchanged, so the override is dropped.
            addonManager.initialiseAdvertAddons(
                sessionItem,
                sessionOptions,
                userMetadata,
                this.advertisingConfiguration,
                addonSessionMetadata,
            )
        } else {
            // This branch is reached when VAC is configured, or when the override is null or None.
            // A None override still replaces the strategy here. With no override, the injected
            // configuration passes through unchanged.
            var adjustedConfig: AdvertisingConfiguration = this.advertisingConfiguration
            // If a strategy is provided, we build a new configuration with that strategy
            this.sessionOptions?.advertisingStrategyOverride?.also { override ->
                adjustedConfig = advertisingConfiguration.copy(
                    strategy = { override },
                )
            }
            addonManager.initialiseAdvertAddons(
                sessionItem,
                sessionOptions,
                userMetadata,
                adjustedConfig,
                addonSessionMetadata,
            )
        }
    }

    override fun resolveSessionStateCode(playoutResponse: PlayoutResponse): SessionStateCode? {
        // Returns null when SSAI is not enabled for this asset type and these options, or when the
        // provider has no configuration for the type. A MediaTailor configuration maps to
        // MediaTailor; any other configuration type throws IllegalAccessException.
        val ssaiConfigurationProvider = configuration.ssaiConfigurationProvider
            .takeIf {
                AppSupport.isSsaiEnabled(
                    coreInjector,
                    configuration,
                    playoutResponse.assetType,
                    sessionOptions,
                )
            }
            ?: return null

        val sessionStateCode = ssaiConfigurationProvider.configurationForType(playoutResponse.assetType)
            ?.let { ssaiConfiguration ->
                when (ssaiConfiguration) {
                    is SSAIConfiguration.MediaTailor -> SessionStateCode.MediaTailor
                    else -> throw IllegalAccessException("SSAIConfiguration not supported: $ssaiConfiguration")
                }
            }
        return sessionStateCode
    }
}
