package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.AdvertisingAddon
import com.sky.core.player.addon.common.ads.AdBreakDataHolder
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.sdk.addon.freewheel.FreewheelAddon
import com.sky.core.player.addon.common.DeviceContext
import com.sky.core.player.addon.common.VideoQualityCapEvent
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdBreakResponse
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.ads.AdListener
import com.sky.core.player.addon.common.ads.AdPositionType
import com.sky.core.player.addon.common.ads.AdQuartileListener
import com.sky.core.player.addon.common.ads.AdStreamType
import com.sky.core.player.addon.common.ads.AdvertisingStrategy
import com.sky.core.player.addon.common.ads.ManifestAdData
import com.sky.core.player.addon.common.ads.NonLinearAdData
import com.sky.core.player.addon.common.ads.Quartile
import com.sky.core.player.addon.common.error.AddonSessionCreationError
import com.sky.core.player.addon.common.error.CommonPlayerError
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.playout.CommonPlaybackType
import com.sky.core.player.addon.common.session.CommonSessionItem
import com.sky.core.player.addon.common.session.CommonSessionOptions
import com.sky.core.player.addon.common.session.PrefetchStage
import com.sky.core.player.addon.common.session.SessionMetadata
import com.sky.core.player.addon.common.session.UserMetadata
import com.sky.core.player.addon.common.videoAdsConfiguration.SessionData
import com.sky.core.player.sdk.addon.di.AddonInjectorImpl
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.data.SessionItem
import com.sky.core.player.sdk.data.SessionOptions
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass
import player.error.PlaybackError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * The add-on manager of one session. Of the [nativeAddons] the app gave, those that accept the
 * session in [initialiseSession] take part in it; every event the session reports is handed on to
 * each of them in turn. An add-on that throws is reported (session start) or skipped, never lets
 * the others miss the event.
 */
class AddonManagerImpl(
    private val nativeAddons: List<Addon>,
    private val scope: CoroutineScope,
    private var advertisingConfiguration: AdvertisingConfiguration? = null,
) : AddonManager {

    /**
     * The manager as [AddonManagerFactory] makes it: the app's native add-ons and those the
     * configurations make from the add-ons' injector, on the injector's async scope.
     */
    constructor(addonDependencyInjector: AddonInjectorImpl, addonFactoryConfiguration: AddonFactoryConfiguration) : this(
        addonDependencyInjector.nativeAddons +
            addonFactoryConfiguration.addonConfigurations.map { it.createAddon(addonDependencyInjector.di) } +
            advertAddons(addonDependencyInjector, addonFactoryConfiguration.advertConfiguration),
        addonDependencyInjector.direct.instance(tag = AddonInjectorImpl.ASYNC_COROUTINE_SCOPE),
        addonFactoryConfiguration.advertConfiguration,
    )

    private val sessionAddons = CopyOnWriteArrayList<Addon>()
    private var sessionItem: SessionItem? = null
    private var advertisingStrategy = AdvertisingStrategy.None
    private var adBreaks: List<AdBreakData> = emptyList()

    var playerExperience: PlayerExperience = PlayerExperience.MAIN
        private set
    var deviceContext: DeviceContext? = null
        private set
    var prefetchStage: PrefetchStage = PrefetchStage.NotApplicable
        private set

    private val _adsFetchProgress = MutableStateFlow<AddonManager.AdsFetchProgress?>(null)

    /** Where the fetching of the session's ads stands; null before any fetch. */
    val adsFetchProgress: StateFlow<AddonManager.AdsFetchProgress?> = _adsFetchProgress

    /** The add-ons that take part in the current session. */
    val addons: List<Addon>
        get() = sessionAddons.toList()

    override fun initialiseAdvertAddons(
        sessionItem: SessionItem,
        sessionOptions: SessionOptions,
        userMetadata: UserMetadata,
        advertisingConfiguration: AdvertisingConfiguration,
        sessionMetadata: SessionMetadata,
    ) {
        this.sessionItem = sessionItem
        this.advertisingConfiguration = advertisingConfiguration
        advertisingStrategy = advertisingConfiguration.advertisingStrategyProvider.strategyForType(sessionItem.assetType)
    }

    override fun updatePlayerExperience(newPlayerExperience: PlayerExperience) {
        playerExperience = newPlayerExperience
    }

    override fun onUpdateDeviceContext(deviceContext: DeviceContext) {
        this.deviceContext = deviceContext
        forEachAddon { it.onUpdateDeviceContext(deviceContext) }
    }

    override fun getAddon(addonClass: KClass<out Addon>): Addon? =
        sessionAddons.firstOrNull { addonClass.isInstance(it) } ?: nativeAddons.firstOrNull { addonClass.isInstance(it) }

    /** Breaks watched once are not played again in on-demand content; live content has no going back to them. */
    override fun shouldSkipWatchedAdBreaks(playbackType: PlaybackType): Boolean = !PlaybackType.isLive(playbackType)

    override fun handleManifestAdsData(mtManifestAds: List<ManifestAdData>, fromPrefetch: Boolean) {
        val known = adBreaks.associateBy { it.id }
        val fromManifest = mtManifestAds.map { known[it.periodId] ?: ManifestAdBreak(it) }
        val merged = (adBreaks.filter { old -> fromManifest.none { it.id == old.id } } + fromManifest).sortedBy { it.startTime }
        if (merged.map { it.id } == adBreaks.map { it.id }) return
        adBreaks = merged
        onAdBreakDataReceived(merged)
    }

    /** Seeking forward over unwatched breaks plays the last of them (the one nearest the seek's end); seeking back plays none. */
    override fun getEnforcedBreaksForSeeking(seekStartMs: Long, seekEndMs: Long, adBreaks: List<AdBreakData>): List<AdBreakData> {
        if (seekEndMs <= seekStartMs) return emptyList()
        return listOfNotNull(
            adBreaks.filter { !it.isWatched && it.positionWithinStream != AdPositionType.PostRoll && it.startTime in (seekStartMs + 1)..seekEndMs }
                .maxByOrNull { it.startTime },
        )
    }

    /** A start past the beginning still plays the unwatched pre-roll, then the last unwatched mid-roll before the start. */
    override fun getEnforcedBreaksForPlaybackStart(startTimeMs: Long, adBreaks: List<AdBreakData>): List<AdBreakData> {
        val unwatched = adBreaks.filter { !it.isWatched }
        val preRoll = unwatched.firstOrNull { it.isPreRoll }
        val midRoll = unwatched.filter { it.positionWithinStream == AdPositionType.MidRoll && it.startTime in 1..startTimeMs }
            .maxByOrNull { it.startTime }
        return listOfNotNull(preRoll, midRoll)
    }

    override fun sessionWillStart(assetMetadata: AssetMetadata?): List<AddonSessionCreationError> {
        val errors = mutableListOf<AddonSessionCreationError>()
        for (addon in sessionAddons) {
            runCatching { addon.sessionWillStart(assetMetadata) }.onFailure {
                errors += AddonSessionCreationError(addon.name(), it)
                sessionAddons.remove(addon)
            }
        }
        return errors
    }

    override fun initialiseSession(
        sessionItem: SessionItem,
        sessionOptions: SessionOptions,
        userMetadata: UserMetadata?,
        sessionMetadata: SessionMetadata,
    ): Deferred<SessionInitialisationResult> {
        this.sessionItem = sessionItem
        prefetchStage = sessionMetadata.prefetchStage
        advertisingConfiguration?.let { advertisingStrategy = it.advertisingStrategyProvider.strategyForType(sessionItem.assetType) }
        val commonItem = sessionItem.toCommonSessionItem()
        val commonOptions = sessionOptions.toCommonSessionOptions()
        return scope.async {
            sessionAddons.clear()
            val errors = mutableListOf<AddonSessionCreationError>()
            for (addon in nativeAddons) {
                runCatching { addon.initialiseAddon(commonItem, commonOptions, userMetadata, sessionMetadata) }
                    .onSuccess { accepted -> if (accepted) sessionAddons += addon }
                    .onFailure { errors += AddonSessionCreationError(addon.name(), it) }
            }
            SessionInitialisationResult(sessionAddons.toList(), errors)
        }
    }

    override fun sessionDidStart(
        playoutResponse: PlayoutResponse,
        assetMetadata: AssetMetadata?,
        sessionOptions: SessionOptions,
        isRetry: Boolean,
    ): Deferred<PlayoutResponse> = scope.async {
        forEachAddon { it.sessionDidStart(assetMetadata) }
        // Client-side ads are known before the content plays.
        if (advertisingStrategy == AdvertisingStrategy.CSAI) {
            fetchClientSideAds(null, null, assetMetadata, playoutResponse, sessionItem?.identifier.orEmpty(), false, false, false)
        }
        playoutResponse
    }

    /** Starts the next session's ads from nothing. */
    override fun resetPrefetchBuffers() {
        adBreaks = emptyList()
        _adsFetchProgress.value = null
    }

    override suspend fun fetchAds(
        userMetadata: UserMetadata,
        sessionData: SessionData,
        assetMetadata: AssetMetadata,
        playoutResponse: PlayoutResponse,
        assetId: String,
        isPrefetch: Boolean,
        isDoubleBoxEnabled: Boolean,
        adIdEnabled: Boolean,
    ) {
        if (advertisingStrategy == AdvertisingStrategy.CSAI) {
            fetchClientSideAds(userMetadata, sessionData, assetMetadata, playoutResponse, assetId, isPrefetch, isDoubleBoxEnabled, adIdEnabled)
            return
        }
        _adsFetchProgress.value = AddonManager.AdsFetchProgress.Fetching(AddonManager.AdsFetchEvent.Init)
        // Only server-side inserted ads reach this manager: they are known from the manifest.
        val breaks = if (advertisingStrategy == AdvertisingStrategy.None) emptyList() else adBreaks
        _adsFetchProgress.value = AddonManager.AdsFetchProgress.Ready(AdBreakResponse(breaks))
        onAdBreakDataReceived(breaks)
    }

    /**
     * Asks each advertising add-on of the session for its ads; an add-on that fails gives none.
     * The breaks of all of them, in stream order, become the session's.
     */
    private suspend fun fetchClientSideAds(
        userMetadata: UserMetadata?,
        sessionData: SessionData?,
        assetMetadata: AssetMetadata?,
        playoutResponse: PlayoutResponse,
        assetId: String,
        isPrefetch: Boolean,
        isDoubleBoxEnabled: Boolean,
        adIdEnabled: Boolean,
    ) {
        _adsFetchProgress.value = AddonManager.AdsFetchProgress.Fetching(AddonManager.AdsFetchEvent.Init)
        val playout = playoutResponse.toCommonPlayoutResponseData()
        val holders = sessionAddons.filterIsInstance<AdvertisingAddon>().mapNotNull { addon ->
            runCatching {
                addon.fetchAds(
                    userMetadata, sessionData, assetMetadata, playout, assetId, isPrefetch,
                    selectedAudio = null, selectedSubtitle = null, territory = null, usesManifestManipulator = false,
                    isDoubleboxEnabled = isDoubleBoxEnabled, adIdEnabled = adIdEnabled,
                ).adBreakDataHolder
            }.onFailure { if (it is CancellationException) throw it }.getOrNull()
        }
        val breaks = holders.flatMap { it.adBreaks }.sortedBy { it.startTime }
        adBreaks = breaks
        val holder = AdBreakDataHolder(breaks, holders.flatMap { it.nonLinearAds }, holders.flatMap { it.bumper })
        _adsFetchProgress.value = AddonManager.AdsFetchProgress.Ready(AdBreakResponse(playout, holder))
        onAdBreakDataReceived(breaks)
    }

    override fun playbackCurrentTimeChanged(currentTimeInMillis: Long, currentTimeWithoutSSAIinMillis: Long?) {
        forEachAddon { it.playbackCurrentTimeChanged(currentTimeInMillis, currentTimeWithoutSSAIinMillis ?: currentTimeInMillis) }
    }

    override fun updatePrefetchStage(prefetchStage: PrefetchStage) {
        this.prefetchStage = prefetchStage
        forEachAddon { it.updatePrefetchStage(prefetchStage) }
    }

    // region AddonCallbacks
    override fun nativePlayerWillPlay() = forEachAddon { it.nativePlayerWillPlay() }

    override fun nativePlayerWillPause() = forEachAddon { it.nativePlayerWillPause() }

    override fun nativePlayerWillStop() = forEachAddon { it.nativePlayerWillStop() }

    override fun nativePlayerIsBuffering() = forEachAddon { it.nativePlayerIsBuffering() }

    override fun nativePlayerReadyToPlay() = forEachAddon { it.nativePlayerReadyToPlay() }

    override fun nativePlayerWillSeek(positionInMs: Long) = forEachAddon { it.nativePlayerWillSeek(positionInMs) }

    override fun nativePlayerDidSeek(positionInMs: Long) = forEachAddon { it.nativePlayerDidSeek(positionInMs) }

    override fun nativePlayerDidError(playerError: CommonPlayerError) = forEachAddon { it.nativePlayerDidError(playerError) }

    override fun playbackDurationChanged(durationInMilliseconds: Long) = forEachAddon { it.playbackDurationChanged(durationInMilliseconds) }

    override fun sessionWillEnd() = forEachAddon { it.sessionWillEnd() }

    override fun onSessionKilled() = forEachAddon { it.onSessionKilled() }

    override fun onSessionErrored() = forEachAddon { it.onSessionErrored() }

    override fun onSessionEndAfterContentFinished() = forEachAddon { it.onSessionEndAfterContentFinished() }

    override fun onStartupOptionsChanged(options: Map<String, Any>) = forEachAddon { it.onStartupOptionsChanged(options) }

    override fun onEndOfEventMarkerReceived(markerPositionInMillis: Long) =
        forEachAddon { it.onEndOfEventMarkerReceived(markerPositionInMillis) }

    override fun onVideoQualityCapRequested(videoQualityCapEvent: VideoQualityCapEvent) =
        forEachAddon(AddonVideoQualityCapCallback(videoQualityCapEvent, 0))

    override fun onVideoQualityCapApplied(videoQualityCapEvent: VideoQualityCapEvent) =
        forEachAddon(AddonVideoQualityCapCallback(videoQualityCapEvent, 1))

    override fun userInputWaitStarted() = forEachAddon { it.userInputWaitStarted() }

    override fun userInputWaitEnded() = forEachAddon { it.userInputWaitEnded() }
    // endregion

    // region AdListener
    override fun onAdBreakDataReceived(adBreaks: List<AdBreakData>) = forEachAdListener { it.onAdBreakDataReceived(adBreaks) }

    override fun onAdBreakStarted(adBreak: AdBreakData) = forEachAdListener { it.onAdBreakStarted(adBreak) }

    override fun onAdBreakEnded(adBreak: AdBreakData) {
        adBreak.isWatched = true
        forEachAdListener(AddonAdBreakListenerCallback(adBreak, 2))
    }

    override fun onAdStarted(adData: AdData, adBreak: AdBreakData) = forEachAdListener { it.onAdStarted(adData, adBreak) }

    override fun onAdEnded(adData: AdData, adBreak: AdBreakData) = forEachAdListener { it.onAdEnded(adData, adBreak) }

    override fun onAdPositionUpdate(adPosition: Long, adBreakPosition: Long, adData: AdData, adBreak: AdBreakData) =
        forEachAdListener { it.onAdPositionUpdate(adPosition, adBreakPosition, adData, adBreak) }

    override fun onReportAdQuartileReached(quartile: Quartile, adData: AdData, adBreak: AdBreakData) =
        forEachAddon { addon -> (addon as? AdQuartileListener)?.let { notifyAdQuartile(it, quartile, adData, adBreak) } }

    override fun onAdError(error: CommonPlayerError, adData: AdData?, adBreak: AdBreakData) =
        forEachAdListener { it.onAdError(error, adData, adBreak) }

    override fun onNonLinearAdStarted(nonLinearAdData: NonLinearAdData) = forEachAddon(AddonNonLinearAdCallback(nonLinearAdData, 0))

    override fun onNonLinearAdShown(nonLinearAdData: NonLinearAdData) = forEachAddon(AddonNonLinearAdCallback(nonLinearAdData, 2))

    override fun onNonLinearAdEnded(nonLinearAdData: NonLinearAdData) = forEachAddon(AddonNonLinearAdCallback(nonLinearAdData, 1))
    // endregion

    private inline fun forEachAddon(event: (Addon) -> Any?) {
        for (addon in sessionAddons) runCatching { event(addon) }
    }

    private inline fun forEachAdListener(event: (AdListener) -> Any?) {
        for (addon in sessionAddons) if (addon is AdListener) runCatching { event(addon) }
    }

    private fun SessionItem.toCommonSessionItem() = CommonSessionItem(identifier, assetType.toCommonPlaybackType(), (this as? com.sky.core.player.sdk.data.OvpSessionItem)?.providerVariantId)

    private fun SessionOptions.toCommonSessionOptions() = CommonSessionOptions(
        advertisingEnabled = advertisingStrategy != AdvertisingStrategy.None,
        startPositionInMilliseconds = startPositionInMilliseconds,
        isAdsOnPauseEnabled = false,
    )

    /** The playout as the add-ons read it. */
    private fun PlayoutResponse.toCommonPlayoutResponseData() = CommonPlayoutResponseData(
        playbackType = assetType.toCommonPlaybackType(),
        session = CommonPlayoutResponseData.Session.Original(session.streamUrl, session.adsUrl),
        protection = null,
        asset = null,
        heartbeat = heartbeat?.let { CommonPlayoutResponseData.Heartbeat(it.url, it.frequency, it.allowedMissed) },
        thirdPartyData = thirdPartyData?.let { third ->
            CommonPlayoutResponseData.ThirdParty(
                comscore = third.comscore?.let { CommonPlayoutResponseData.ComscoreData(it.userId, it.contentId) },
                conviva = third.conviva?.let { CommonPlayoutResponseData.ConvivaData(it.userId) },
                friend = third.friendV4?.let { CommonPlayoutResponseData.FriendData(it.token) },
                freewheel = third.freewheel?.let {
                    CommonPlayoutResponseData.FreewheelData(it.userId, it.contentId, it.adCompatibilityEncodingProfile, it.adCompatibilityLegacyVodSupport)
                },
            )
        },
        bookmark = bookmark?.let { CommonPlayoutResponseData.Bookmark(it.positionMS) },
        contentId = contentId,
        serviceKey = serviceKey,
        containsMandatoryPinEvents = containsMandatoryPinEvents,
        adInstructions = adInstructions?.let { CommonPlayoutResponseData.AdInstructions(it.daiPreRollEnabled, it.daiMidRollEnabled) },
    )

    private fun PlaybackType.toCommonPlaybackType() = when (this) {
        PlaybackType.VOD -> CommonPlaybackType.Vod
        PlaybackType.Clip, PlaybackType.VerticalClip -> CommonPlaybackType.Clip
        PlaybackType.Preview -> CommonPlaybackType.Preview
        PlaybackType.Linear -> CommonPlaybackType.Linear
        PlaybackType.SingleLiveEvent -> CommonPlaybackType.SingleLiveEvent
        PlaybackType.FullEventReplay -> CommonPlaybackType.FullEventReplay
        PlaybackType.Download -> CommonPlaybackType.Download
    }

    companion object {
        // The bodies of the per-add-on callbacks (AddonVideoQualityCapCallback, AddonNonLinearAdCallback).
        @JvmStatic
        fun notifyVideoQualityCapRequested(videoQualityCapEvent: VideoQualityCapEvent, addon: Addon): Any {
            addon.onVideoQualityCapRequested(videoQualityCapEvent)
            return Unit
        }

        @JvmStatic
        fun notifyVideoQualityCapApplied(videoQualityCapEvent: VideoQualityCapEvent, addon: Addon): Any {
            addon.onVideoQualityCapApplied(videoQualityCapEvent)
            return Unit
        }

        @JvmStatic
        fun notifyNonLinearAdStarted(nonLinearAdData: NonLinearAdData, addon: Addon): Any {
            (addon as? AdListener)?.onNonLinearAdStarted(nonLinearAdData)
            return Unit
        }

        @JvmStatic
        fun notifyNonLinearAdEnded(nonLinearAdData: NonLinearAdData, addon: Addon): Any {
            (addon as? AdListener)?.onNonLinearAdEnded(nonLinearAdData)
            return Unit
        }

        /** The non-linear ad was taken in: shown to the viewer. */
        @JvmStatic
        fun notifyNonLinearAdShown(nonLinearAdData: NonLinearAdData, addon: Addon): Any {
            (addon as? AdListener)?.onNonLinearAdShown(nonLinearAdData)
            return Unit
        }

        /** The body of the per-add-on quartile report: the listener hears that the ad reached [quartile]. */
        @JvmStatic
        fun notifyAdQuartile(listener: AdQuartileListener, quartile: Quartile, adData: AdData, adBreak: AdBreakData): Any {
            listener.onQuartileReached(quartile, adData, adBreak)
            return Unit
        }

        // The bodies of AddonAdBreakListenerCallback: however the break ends (closed, a promotion
        // closed, or its end state reached), the listeners hear that it ended.
        @JvmStatic
        fun onCloseAdBreak(adBreakData: AdBreakData, listener: AdListener): Any {
            listener.onAdBreakEnded(adBreakData)
            return Unit
        }

        @JvmStatic
        fun onPromoClosed(adBreakData: AdBreakData, listener: AdListener): Any =
            onCloseAdBreak(adBreakData, listener)

        @JvmStatic
        fun onEndAdBreakState(adBreakData: AdBreakData, listener: AdListener): Any =
            onCloseAdBreak(adBreakData, listener)

        // The bodies of AddonErrorReportCallback: a playback error as the add-ons hear it.
        @JvmStatic
        fun reportNonFatalPlaybackError(cause: PlaybackError, addon: Addon): Any {
            addon.nativePlayerDidError(CommonPlayerError(cause.code, cause.message, isFatal = false, cause = cause))
            return Unit
        }

        @JvmStatic
        fun reportFatalPlaybackError(cause: PlaybackError, addon: Addon): Any {
            addon.nativePlayerDidError(CommonPlayerError(cause.code, cause.message, isFatal = true, cause = cause))
            return Unit
        }

        /** The add-ons' error callback carries no asset metadata, so this is the fatal report. */
        @JvmStatic
        fun reportFatalPlaybackErrorWithoutMetadata(cause: PlaybackError, addon: Addon): Any =
            reportFatalPlaybackError(cause, addon)

        /** The advert add-ons the advertising configuration asks for: FreeWheel's, when it is configured. */
        private fun advertAddons(injector: AddonInjectorImpl, advertising: AdvertisingConfiguration?): List<Addon> =
            listOfNotNull(
                advertising?.freewheelConfiguration?.let {
                    FreewheelAddon(it, advertising.bootstrapTimeout, advertising.impressionTimeout, advertising.preferredMediaType, injector)
                },
            )
    }

    /** An ad break that the stream's manifest announced: one period of inserted ads, where it stands in the stream. */
    private class ManifestAdBreak(data: ManifestAdData) : AdBreakData.Original(
        data.periodId, data.periodStartTimeMs,
        if (data.periodStartTimeMs == 0L) AdPositionType.PreRoll else AdPositionType.MidRoll, emptyList(), AdStreamType.Stitched,
    ) {
        override val totalDuration = data.eventDurationMs
    }
}
