/*
 * Builds a MediaTailor advert service and its bootstrap URL from a manual SSAI configuration. The
 * single method first requires user metadata, then builds bootstrap parameters from the user,
 * asset and playout data plus the configured VOD base URL, auth key and territory. It derives the
 * URL from the configured proxy endpoint and hands the parameters and feature flags to the
 * supplied factory. The created service and the URL are returned together.
 */
package com.sky.core.player.sdk.addon.mediaTailor.provider

import com.sky.core.player.addon.common.ads.SSAIConfiguration
import com.sky.core.player.addon.common.factory.AppConfiguration
import com.sky.core.player.addon.common.internal.di.AddonInjector
import com.sky.core.player.addon.common.internal.util.URLComponents
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.addon.common.videoAdsConfiguration.SessionData
import com.sky.core.player.sdk.addon.mediaTailor.MediaTailorAdvertService
import com.sky.core.player.sdk.addon.mediaTailor.MediaTailorAdvertServiceFactory
import com.sky.core.player.sdk.addon.mediaTailor.analytics.models.MediaTailorServiceProviderData
import com.sky.core.player.sdk.addon.mediaTailor.bootstrap.MediaTailorBootstrapParameters
import com.sky.core.player.sdk.addon.mediaTailor.bootstrap.NOWMTBootstrapParametersBuilder
import com.sky.core.player.sdk.data.UserMetadata
import org.kodein.di.instance

/**
 * The injector supplies the app configuration that provides the territory.
 */
internal class ManualMTServiceProvider(
    private val configuration: SSAIConfiguration.MediaTailor.ManualMediaTailor,
    private val injector: AddonInjector
) : MediaTailorServiceProvider {

    override suspend fun getServiceAndBootstrapUrl(
        userMetadata: UserMetadata?,
        sessionData: SessionData,
        assetMetadata: AssetMetadata,
        playoutResponse: CommonPlayoutResponseData,
        isAdsOnPauseEnabled: Boolean,
        isInfiniteDvrWindow: Boolean,
        disablePreInit: Boolean,
        isAdIdEnabled: Boolean,
        isPrefetch: Boolean,
        livePrerollEnabled: Boolean,
        isFrameAdsEnabled: Boolean,
        mediaTailorAdvertServiceFactory: MediaTailorAdvertServiceFactory,
        selectedAudio: String?,
        selectedSubtitle: String?,
        territory: String?,
        manifestManipulatorEnabled: Boolean,
        isPaginationEnabled: Boolean,
        isDoubleboxEnabled: Boolean,
    ): MediaTailorServiceProviderData {

        // Missing user metadata fails the call with IllegalStateException before any URL or
        // service is built.
        val metadata = userMetadata ?: throw IllegalStateException("Meta data was not provided to MediaTailor")
        // Kodein delegation resolves the AppConfiguration lazily, so the lookup happens when
        // territory is first read below.
        val appConfiguration by injector.instance<AppConfiguration>()

        // The proxy endpoint is stored without a scheme, so https is prepended here.
        val baseBootstrapUrl = "https://${configuration.proxyEndpoint}"
        val streamUrl = playoutResponse.session.streamUrl
        // Only the query string of the parsed stream URL is used, when the bootstrap URL is chosen
        // below.
        val bootstrapUrlComponents = URLComponents(streamUrl)
        val baseUrlVod: String = configuration.vodBaseUrl
        val authKey = configuration.authKey
        val territory = appConfiguration.territory

        // These parameters go only into the advert service, never into the returned URL.
        val parameters: MediaTailorBootstrapParameters =
            NOWMTBootstrapParametersBuilder(metadata, assetMetadata, playoutResponse, baseUrlVod, authKey, territory).build()
        // Append query string params from the real stream url if available
        val bootstrapUrl = if (manifestManipulatorEnabled && bootstrapUrlComponents.queryString != null) {
            // Reached only when manifest manipulation is on and the stream URL has a query string;
            // the null check in the condition covers the non-null assertion below.
            val builder = URLComponents(baseBootstrapUrl)
            builder.appendingQueryString(bootstrapUrlComponents.queryString!!).url
        } else {
            baseBootstrapUrl
        }

        // Flags are renamed on the way in: isInfiniteDvrWindow becomes liveDvrWindowEnabled and
        // disablePreInit becomes disablePrecacheRequests.
        val service: MediaTailorAdvertService = mediaTailorAdvertServiceFactory.createService(
            bootstrapParameters = parameters,
            isAdsOnPauseEnabled = isAdsOnPauseEnabled,
            isFrameAdsEnabled = isFrameAdsEnabled,
            liveDvrWindowEnabled = isInfiniteDvrWindow,
            disablePrecacheRequests = disablePreInit,
            isPaginationEnabled = isPaginationEnabled
        )

        // The caller gets the service together with the URL that was chosen above.
        return MediaTailorServiceProviderData(advertService = service, bootstrapUrl = bootstrapUrl)
    }
}
