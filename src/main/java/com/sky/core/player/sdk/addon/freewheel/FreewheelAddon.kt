/*
 * Fetches client-side ad data from the Freewheel ad server, parses the VMAP response into linear
 * breaks and non-linear ads, and turns player ad callbacks into tracking calls. Request parameters
 * come from the supplied configuration when there is one, otherwise from a video-ads-configuration
 * (VAC) request. The last VAC response and error are stored so live mid-roll requests can reuse
 * and amend that response. Each successful parse replaces the cached breaks and, when ads-on-pause
 * is on, the cached non-linear ads. Callbacks launch coroutines on the injected scope that look up
 * their entries in those caches. initialiseAddon has to run before any fetch, because it sets the
 * playback type and the ads-on-pause flag that the fetch and error paths read.
 */
package com.sky.core.player.sdk.addon.freewheel

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.AddonManagerDelegate
import com.sky.core.player.addon.common.AdvertisingAddon
import com.sky.core.player.addon.common.ClientSideAdInsertion
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdBreakDataHolder
import com.sky.core.player.addon.common.ads.AdBreakResponse
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.ads.AdListener
import com.sky.core.player.addon.common.ads.AdQuartileListener
import com.sky.core.player.addon.common.ads.LiveAdRequestParameters
import com.sky.core.player.addon.common.ads.NonLinearAdData
import com.sky.core.player.addon.common.ads.Quartile
import com.sky.core.player.addon.common.error.AdBreakRequestError
import com.sky.core.player.addon.common.error.AddonLoadingError
import com.sky.core.player.addon.common.error.CommonPlayerError
import com.sky.core.player.addon.common.internal.di.AddonInjector
import com.sky.core.player.addon.common.internal.exception.AddonException
import com.sky.core.player.addon.common.internal.util.NativeLogger
import com.sky.core.player.addon.common.internal.util.URLEncoder
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.metadata.TrackingType
import com.sky.core.player.addon.common.playout.CommonPlaybackType
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.addon.common.playout.VideoAdsConfigurationResponse
import com.sky.core.player.addon.common.session.CommonSessionItem
import com.sky.core.player.addon.common.session.CommonSessionOptions
import com.sky.core.player.addon.common.session.SessionMetadata
import com.sky.core.player.addon.common.videoAdsConfiguration.SessionData
import com.sky.core.player.sdk.addon.AdInsertionErrorDispatcher
import com.sky.core.player.sdk.addon.AddonErrorDispatcher
import com.sky.core.player.sdk.addon.freewheel.data.FreewheelRequestParams
import com.sky.core.player.sdk.addon.freewheel.data.VastAdData
import com.sky.core.player.sdk.addon.freewheel.data.VmapAdBreak
import com.sky.core.player.sdk.addon.freewheel.data.VmapNonLinearAdData
import com.sky.core.player.sdk.addon.freewheel.parser.FreewheelParser
import com.sky.core.player.sdk.addon.freewheel.service.FreewheelInteractor
import com.sky.core.player.sdk.addon.freewheel.service.FreewheelInteractorArgs
import com.sky.core.player.sdk.addon.networkLayer.NetworkApiException
import com.sky.core.player.sdk.addon.videoAdsConfiguration.VideoAdsConfigurationHandlerArgs
import com.sky.core.player.sdk.addon.videoAdsConfiguration.VideoAdsConfigurationHandlerInterface
import com.sky.core.player.addon.common.session.UserMetadata

import java.lang.ref.WeakReference

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.instanceOrNull

/**
 * Acts as the ad provider for fetches and also receives ad and quartile callbacks for the ads it
 * returned. A null config sends every full fetch through the VAC handler. bootstrapTimeout bounds
 * ad requests, and impressionTimeout bounds each tracking call.
 */
public class FreewheelAddon(
    private val config: FreewheelConfiguration?,
    private val bootstrapTimeout: Long,
    private val impressionTimeout: Long,
    private val preferredMediaType: String,
    injector: AddonInjector,
) : Addon,
    AdvertisingAddon,
    ClientSideAdInsertion,
    AdListener,
    AdQuartileListener {

    /**
     * Copied from the session options in initialiseAddon. While it is false, parsed non-linear ads
     * are neither cached nor returned.
     */
    private var isAdsOnPauseEnabled: Boolean = false
    /**
     * Assigned only in initialiseAddon. reportAdsFailoverReason reads it to choose between a fixed
     * failover error and the original exception.
     */
    private lateinit var playbackType: CommonPlaybackType
    private var sessionOptions: CommonSessionOptions? = null
    /**
     * Holds the last VAC failure and is cleared by the next successful VAC fetch.
     * getInstreamCSAIAds throws a copy of it when there is no stored response.
     */
    private var vacError: AdBreakRequestError? = null
    /**
     * Holds the last successful VAC response. getInstreamCSAIAds amends it with each call's
     * mid-roll parameters and stores it again.
     */
    private var vacResponse: VideoAdsConfigurationResponse? = null

    /**
     * These dependencies are property delegates resolved from the injector on first access, so a
     * missing binding shows up at first use.
     */
    private val freewheelInteractor: FreewheelInteractor by injector.di.instance(arg = FreewheelInteractorArgs(injector.di))
    private val vacHandler: VideoAdsConfigurationHandlerInterface by injector.di.instance(arg = VideoAdsConfigurationHandlerArgs(name = this.name(), di = injector.di))
    private val freewheelParser: FreewheelParser by injector.di.instance()
    private val scope: CoroutineScope by injector.di.instance(tag = "ASYNC_COROUTINE_SCOPE")
    private val urlEncoder: URLEncoder by injector.di.instance()
    /**
     * Takes preferredMediaType as its argument, the same value that is passed to parseVmap.
     */
    private val adInsertionErrorDispatcher: AdInsertionErrorDispatcher by injector.di.instance<String, AdInsertionErrorDispatcher>(arg = preferredMediaType)
    private val addonErrorDispatcher: AddonErrorDispatcher by injector.di.instance()
    private val logger: NativeLogger by injector.di.instance<String, NativeLogger>(arg = "Freewheel")

    /**
     * Holds the breaks from the most recent successful parse, in parser order. Break callbacks
     * match against them by id.
     */
    internal var currentAdBreaks: MutableList<VmapAdBreak> = mutableListOf()
    /**
     * Holds the non-linear ads from the last parse made while ads-on-pause was enabled. They are
     * matched by adId against NonLinearAdData.identifier.
     */
    private val currentNonLinearAds: MutableList<VmapNonLinearAdData> = mutableListOf()

    /**
     * The delegate is optional and held weakly, so it may be absent or already cleared. In either
     * case the failover notice to it is skipped.
     */
    private var addonManagerDelegate: WeakReference<out AddonManagerDelegate>? = injector.direct.instanceOrNull()

    /**
     * All three fetch paths end here, so filtering and dispatcher notification happen in one place
     * for full fetches, VAC fetches and live mid-roll requests.
     */
    private suspend fun getAdBreakDataFromVmap(freewheelRequestParams: FreewheelRequestParams): AdBreakDataHolder {
        // Every failure here other than cancellation, whether network, parsing or anything else, is
        // logged and sent to the dispatcher, then becomes an empty pair. This method therefore only
        // throws on cancellation, and callers otherwise get empty ad data instead.
        val (adBreaks, nonLinearAds) = try {
            getParsedResponse(freewheelRequestParams)
        } catch (e: NetworkApiException) {
            reportParsingError(e, "Freewheel request failed")
        } catch (e: NoSuchElementException) {
            reportParsingError(e, "Unable to parse Freewheel response")
        } catch (e: IllegalArgumentException) {
            reportParsingError(e, "Unable to parse Freewheel response")
        } catch (e: CancellationException) {
            // This catch must come before the generic Exception catch. CancellationException is an
            // Exception subtype, so without it coroutine cancellation would turn into empty ad
            // data.
            throw e
        } catch (e: Exception) {
            reportParsingError(e, "Unable to parse Freewheel response")
        } ?: Pair(emptyList(), emptyList())

        // Breaks are ordered by where they start in the stream.
        val adBreakResponse = adBreaks
            .sortedBy { it.startTime }
            .map(VmapAdBreak::toAdvertData)

        // The non-linear ads are filtered here as well. When the flag is off, any the parser
        // returned are dropped.
        val nonLinearAdsResponse = if (isAdsOnPauseEnabled) {
            nonLinearAds.map(VmapNonLinearAdData::toNonLinearAdData)
        } else {
            emptyList()
        }

        // This path never supplies bumpers.
        return AdBreakDataHolder(adBreaks = adBreakResponse, nonLinearAds = nonLinearAdsResponse, bumper = emptyList()).also { dataHolder ->
            if (dataHolder.isEmpty().not()) {
                // The dispatcher is notified only when the holder reports itself non-empty, and it
                // receives only the linear breaks.
                adInsertionErrorDispatcher.onAdDataReceived(dataHolder.adBreaks)
            }
        }
    }

    /**
     * Each failure is reported as a failover reason here and then rethrown. getAdBreakDataFromVmap
     * reports it again as a parsing error, so every non-cancellation failure reaches both
     * reporters.
     */
    private suspend fun getParsedResponse(
        freewheelRequestParams: FreewheelRequestParams
    ): Pair<List<VmapAdBreak>, List<VmapNonLinearAdData>> {
        val response = try {
            freewheelInteractor.getAds(freewheelRequestParams)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            reportAdsFailoverReason(e)
            throw e
        }
        return try {
            // parseVmap yields linear breaks and non-linear ads as a pair. The pair is returned
            // unchanged, so the caller receives non-linear ads even when they were not cached.
            val parsed = freewheelParser.parseVmap(response, preferredMediaType)
            val (adBreak, nonLinear) = parsed
            // Linear breaks and, while ads-on-pause is enabled, non-linear ads are replaced on
            // every successful parse.
            currentAdBreaks.apply {
                // If parseVmap throws, execution never reaches this point, so a failed parse
                // leaves the previous cache in place.
                clear()
                addAll(adBreak)
            }
            if (isAdsOnPauseEnabled) {
                currentNonLinearAds.apply {
                    clear()
                    addAll(nonLinear)
                }
            }
            parsed
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            reportAdsFailoverReason(e)
            throw e
        }
    }

    /**
     * Returns null without a request when user metadata or session data is missing. Only
     * AdBreakRequestError is caught: it is stored in vacError and also yields null, so fetchAds
     * ends with empty ad data. Any other exception propagates to the caller.
     */
    private suspend fun getVacConfig(
        userMetadata: UserMetadata?,
        sessionData: SessionData?,
        assetMetadata: AssetMetadata?,
        isPrefetch: Boolean,
        selectedAudio: String?,
        selectedSubtitle: String?,
        territory: String?,
        isDoubleboxEnabled: Boolean
    ): VideoAdsConfigurationResponse? {
        if (userMetadata == null || sessionData == null) {
            return null
        }
        return try {
            vacHandler.getConfiguration(
                userMetadata,
                sessionData,
                isPrefetch,
                false,
                false,
                assetMetadata,
                null,
                selectedAudio,
                selectedSubtitle,
                territory,
                isDoubleboxEnabled,
            )
                .also {
                    // A success clears the stored error and replaces the stored response, so a
                    // later getInstreamCSAIAds call starts from the newest configuration.
                    vacError = null
                    vacResponse = it
                }
        } catch (vacErr: AdBreakRequestError) {
            vacError = vacErr
            null
        }
    }

    /**
     * Ads are matched by position within the break (VAST sequence, 1-based). An ad without a
     * sequence never matches.
     */
    private fun getVastAd(adData: AdData?, adBreak: AdBreakData): VastAdData? =
        getVmapAdBreak(adBreak)
            ?.ads
            ?.firstOrNull { it.sequence != null && it.sequence?.minus(1) == adData?.positionWithinAdBreak }

    /**
     * Breaks are matched by id against the last parsed response. Breaks without an id never match.
     */
    private fun getVmapAdBreak(adBreak: AdBreakData): VmapAdBreak? =
        currentAdBreaks
            .firstOrNull { it.id != null && it.id == adBreak.id }

    /**
     * Matches by ad id only. It returns null whenever the cache holds no ad with that identifier,
     * which is always the case if ads-on-pause was off for every parse.
     */
    private fun getVmapNonLinearAdData(nonLinearAdData: NonLinearAdData): VmapNonLinearAdData? =
        currentNonLinearAds.firstOrNull { it.adId == nonLinearAdData.identifier }

    /**
     * Sets isActivated on every tracking event of the ad. It is called once the ad has errored,
     * been skipped or been viewed to completion.
     */
    private fun invalidateAllAdEvents(ad: VastAdData) = ad.trackingEvents.forEach {
        it.isActivated = true
    }

    /**
     * Only completion flags the ad's events; the earlier quartiles leave them untouched.
     */
    private fun invalidateAllEventsOnQuartile(quartile: Quartile, ad: VastAdData) {
        if (quartile == Quartile.VIEWED_TO_COMPLETION) {
            invalidateAllAdEvents(ad)
        }
    }

    /**
     * For VOD the original exception is dropped: a fixed ADS_FAILOVER code goes to both the
     * delegate and the error dispatcher. For every other playback type, the original exception is
     * forwarded to the error dispatcher only.
     */
    private fun reportAdsFailoverReason(ex: Exception) {
        if (playbackType.isVod) {
            addonManagerDelegate?.get()?.onAdFailoverReason(
                errorCode = "ADS_FAILOVER",
                errorReason = ERROR_ADS_FAILOVER_REASON,
            )
            addonErrorDispatcher.sendAddonError(
                AddonLoadingError(
                    name(),
                    AddonException(
                        errorCode = "ADS_FAILOVER",
                        reason = ERROR_ADS_FAILOVER_REASON,
                    )
                )
            )
        } else {
            addonErrorDispatcher.sendAddonError(AddonLoadingError(name(), ex))
        }
    }

    /**
     * Declared as Nothing? so that each catch branch in getAdBreakDataFromVmap evaluates to null
     * and falls through to the empty-pair default after logging and dispatching.
     */
    private fun reportParsingError(exception: Exception, message: String): Nothing? {
        logger.error(message, exception)
        adInsertionErrorDispatcher.onParsingError(exception, message)
        return null
    }

    /**
     * Any quartile not listed maps to an impression event.
     */
    private fun trackingTypeForQuartile(quartile: Quartile): TrackingType = when (quartile) {
        Quartile.FIRST_QUARTILE -> TrackingType.FIRST_QUARTILE
        Quartile.MID_POINT -> TrackingType.MID_POINT
        Quartile.THIRD_QUARTILE -> TrackingType.THIRD_QUARTILE
        Quartile.VIEWED_TO_COMPLETION -> TrackingType.COMPLETE
        else -> TrackingType.ADVERT_IMPRESSION
    }

    /**
     * Copies the response and, when slotParameters is absent, gives the copy an empty mutable map
     * so that putAll has a target. Repeated calls write the same keys again, replacing caid, the
     * cue key and the seven slot keys. Example: midRollAdCount "3" and durationInSeconds "30" give
     * slid "midroll_3", cpsq "3", and mind and maxd both "30".
     */
    @Suppress("UNCHECKED_CAST")
    private fun updateVacResponse(
        vacConfig: VideoAdsConfigurationResponse,
        params: LiveAdRequestParameters
    ) = vacConfig.copy(
        slotParameters = vacConfig.slotParameters
            ?: mutableMapOf<String, VideoAdsConfigurationResponse.SlotParametersValue>()
    ).also {
        (it.globalParameters as MutableMap<String, String>)["caid"] = params.assetId
        // A cue key/value pair is written to keyValues only when cue data is present.
        params.podBustersCueData?.let { podBustersCueData ->
            (it.keyValues as MutableMap<String, String>)[podBustersCueData.key] = podBustersCueData.value
        }
        (it.slotParameters as MutableMap<String, VideoAdsConfigurationResponse.SlotParametersValue>).putAll(
            mapOf(
                "slid" to VideoAdsConfigurationResponse.SlotParametersValue.StringValue("midroll_" + params.midRollAdCount),
                "slau" to VideoAdsConfigurationResponse.SlotParametersValue.StringValue("midroll"),
                "tpos" to VideoAdsConfigurationResponse.SlotParametersValue.StringValue("0"),
                "ptgt" to VideoAdsConfigurationResponse.SlotParametersValue.StringValue("a"),
                "mind" to VideoAdsConfigurationResponse.SlotParametersValue.StringValue(params.durationInSeconds),
                "maxd" to VideoAdsConfigurationResponse.SlotParametersValue.StringValue(params.durationInSeconds),
                "cpsq" to VideoAdsConfigurationResponse.SlotParametersValue.StringValue(params.midRollAdCount),
            )
        )
    }

    /**
     * Requires that the playout response enables DAI. The configuration takes precedence whenever
     * it is set; the VAC path runs only for a null config.
     */
    override suspend fun fetchAds(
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
        adIdEnabled: Boolean
    ): AdBreakResponse {
        // Missing ad instructions are replaced by defaults before the check. With DAI off, no
        // request is made and the playout response is returned with empty ad data.
        if (CommonPlayoutResponseData.AdInstructions.orDefaults(playoutResponse.adInstructions).isDaiEnabled.not()) {
            return AdBreakResponse(
                playoutResponse = playoutResponse,
                adBreakDataHolder = AdBreakDataHolder.empty()
            )
        }
        // The VAC branch runs only when config is null, and it can itself yield null if metadata
        // is missing or the VAC request fails.
        val request = config?.let {
            FreewheelRequestParams(
                configData = it,
                timeout = bootstrapTimeout,
                playoutResponseData = playoutResponse,
                urlEncoder = urlEncoder,
            )
        }
            ?: getVacConfig(
                userMetadata = userMetadata,
                sessionData = sessionData,
                assetMetadata = assetMetadata,
                isPrefetch = isPrefetch,
                selectedAudio = selectedAudio,
                selectedSubtitle = selectedSubtitle,
                territory = territory,
                isDoubleboxEnabled = isDoubleboxEnabled,
            )
                ?.let {
                    FreewheelRequestParams(
                        vacResponse = it,
                        timeout = bootstrapTimeout,
                        urlEncoder = urlEncoder,
                    )
                }

        // A null request gives empty ad data rather than an error. The VAC failure stays in
        // vacError for getInstreamCSAIAds.
        return AdBreakResponse(
            playoutResponse = playoutResponse,
            adBreakDataHolder = request?.let {
                getAdBreakDataFromVmap(request)
            } ?: AdBreakDataHolder.empty(),
        )
    }

    /**
     * Skips the DAI check and the stored VAC state, and uses the given configuration as it is.
     */
    override suspend fun fetchAds(vac: VideoAdsConfigurationResponse): AdBreakDataHolder {
        return getAdBreakDataFromVmap(
            FreewheelRequestParams(
                vacResponse = vac,
                timeout = bootstrapTimeout,
                urlEncoder = urlEncoder,
            )
        )
    }

    /**
     * Each call amends and stores the last VAC response, so the previous call's mid-roll values
     * are overwritten. With no stored response, no request is sent.
     */
    override suspend fun getInstreamCSAIAds(params: LiveAdRequestParameters): AdBreakDataHolder {
        vacResponse = vacResponse?.let { updateVacResponse(it, params) }
        val adBreakDataHolder = vacResponse?.let {
            getAdBreakDataFromVmap(
                FreewheelRequestParams(
                    vacResponse = it,
                    timeout = bootstrapTimeout,
                    urlEncoder = urlEncoder,
                )
            )
        } ?: AdBreakDataHolder.empty()
        // Without a VAC response the last VAC request error is surfaced to the caller
        val error = vacError?.let { AdBreakRequestError(it.message, it.statusCode) }
        // With neither a response nor a stored error, empty data is returned without throwing.
        if (vacResponse == null) {
            error?.let { throw it }
        }
        return adBreakDataHolder
    }

    /**
     * Sets the state that later fetches and failure reports read. The return value says whether
     * the addon accepts this session.
     */
    override fun initialiseAddon(
        sessionItem: CommonSessionItem,
        sessionOptions: CommonSessionOptions?,
        userMetadata: UserMetadata?,
        sessionMetadata: SessionMetadata,
    ): Boolean {
        playbackType = sessionItem.assetType
        this.sessionOptions = sessionOptions
        isAdsOnPauseEnabled = sessionOptions?.isAdsOnPauseEnabled ?: false

        // Downloads and previews decline the addon; every other asset type accepts it.
        return when (sessionItem.assetType) {
            CommonPlaybackType.Download, CommonPlaybackType.Preview -> false
            else -> true
        }
    }

    override fun name(): String = "freewheel"

    /**
     * Tracking runs in a launched coroutine, so the callback returns at once. A break not found in
     * the cache by id sends nothing.
     */
    override fun onAdBreakEnded(adBreak: AdBreakData) {
        scope.launch {
            getVmapAdBreak(adBreak)?.let {
                freewheelInteractor.triggerAdBreakTrackingEvent(
                    it,
                    TrackingType.BREAK_END,
                    timeoutMilliseconds = impressionTimeout,
                )
            }
        }
    }

    override fun onAdBreakStarted(adBreak: AdBreakData) {
        // The dispatcher is told synchronously, before the tracking coroutine is launched.
        adInsertionErrorDispatcher.onAdBreakStarted(adBreak)
        scope.launch {
            getVmapAdBreak(adBreak)?.let {
                freewheelInteractor.triggerAdBreakTrackingEvent(
                    it,
                    TrackingType.BREAK_START,
                    timeoutMilliseconds = impressionTimeout,
                )
            }
        }
    }

    /**
     * When the failing ad can't be matched, for example because adData is null or no ad has a
     * matching sequence, a break-level error event is sent instead.
     */
    override fun onAdError(
        error: CommonPlayerError,
        adData: AdData?,
        adBreak: AdBreakData,
    ) {
        scope.launch {
            val ad = getVastAd(adData, adBreak)
            if (ad == null) {
                getVmapAdBreak(adBreak)?.let { adBreakData ->
                    freewheelInteractor.triggerAdBreakTrackingEvent(
                        adBreakData,
                        TrackingType.ADVERT_ERROR,
                        timeoutMilliseconds = impressionTimeout,
                    )
                }
            } else {
                freewheelInteractor.triggerAdTrackingEvent(
                    ad,
                    TrackingType.ADVERT_ERROR,
                    timeoutMilliseconds = impressionTimeout,
                )
                // After the error event, all of the ad's tracking events are flagged as activated.
                invalidateAllAdEvents(ad)
            }
        }
    }

    override fun onAdSkipped(
        adData: AdData,
        adBreak: AdBreakData,
    ) {
        // An unmatched ad sends nothing. A matched ad gets a skip event, and then all of its
        // events are flagged.
        scope.launch {
            getVastAd(adData, adBreak)?.let {
                freewheelInteractor.triggerAdTrackingEvent(
                    it,
                    TrackingType.ADVERT_SKIPPED,
                    timeoutMilliseconds = impressionTimeout,
                )
                invalidateAllAdEvents(it)
            }
        }
    }

    /**
     * Matching example: an ad at positionWithinAdBreak 0 maps to the VAST ad whose sequence is 1
     * within the break with the same id.
     */
    override fun onAdStarted(adData: AdData, adBreak: AdBreakData) {
        // The dispatcher is told synchronously, before the impression is tracked.
        adInsertionErrorDispatcher.onAdvertStarted(adData, adBreak)
        scope.launch {
            getVastAd(adData, adBreak)?.let {
                freewheelInteractor.triggerAdTrackingEvent(
                    it,
                    TrackingType.ADVERT_IMPRESSION,
                    timeoutMilliseconds = impressionTimeout,
                )
            }
        }
    }

    /**
     * Non-linear ads reuse the break tracking types: start sends BREAK_START, shown sends
     * ADVERT_IMPRESSION and end sends BREAK_END.
     */
    override fun onNonLinearAdEnded(nonLinearAdData: NonLinearAdData) {
        scope.launch {
            getVmapNonLinearAdData(nonLinearAdData)?.let { vmapNonLinear ->
                freewheelInteractor.triggerNonLinearAdTrackingEvent(
                    vmapNonLinear,
                    TrackingType.BREAK_END,
                    timeoutMilliseconds = impressionTimeout,
                )
            }
        }
    }

    override fun onNonLinearAdShown(nonLinearAdData: NonLinearAdData) {
        scope.launch {
            getVmapNonLinearAdData(nonLinearAdData)?.let { vmapNonLinear ->
                freewheelInteractor.triggerNonLinearAdTrackingEvent(
                    vmapNonLinear,
                    TrackingType.ADVERT_IMPRESSION,
                    timeoutMilliseconds = impressionTimeout,
                )
            }
        }
    }

    override fun onNonLinearAdStarted(nonLinearAdData: NonLinearAdData) {
        scope.launch {
            getVmapNonLinearAdData(nonLinearAdData)?.let { vmapNonLinear ->
                freewheelInteractor.triggerNonLinearAdTrackingEvent(
                    vmapNonLinear,
                    TrackingType.BREAK_START,
                    timeoutMilliseconds = impressionTimeout,
                )
            }
        }
    }

    /**
     * VIEWED_TO_COMPLETION sends COMPLETE and then flags all of the ad's events; the earlier
     * quartiles send only their own event.
     */
    override fun onQuartileReached(quartile: Quartile, adData: AdData, adBreak: AdBreakData) {
        scope.launch {
            getVastAd(adData, adBreak)?.let {
                freewheelInteractor.triggerAdTrackingEvent(
                    it,
                    trackingTypeForQuartile(quartile),
                    timeoutMilliseconds = impressionTimeout,
                )
                invalidateAllEventsOnQuartile(quartile, it)
            }
        }
    }

    companion object {
        /**
         * The same string is the failover reason sent to the delegate and inside the addon error.
         */
        const val ERROR_ADS_FAILOVER_REASON = "freewheel"
    }
}
