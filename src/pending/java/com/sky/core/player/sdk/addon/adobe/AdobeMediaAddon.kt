/*
 * Turns player, ad and session callbacks into tracking calls on an AdobeMediaWrapper, and keeps an
 * ImmersiveOffersDestination updated with playhead, quality and screen data. startSession decides
 * whether the session is reported at all, initialises the mobile core and stores the session
 * context in SessionCreator. onPlayoutResponseReceived then builds the destination, the wrapper
 * and a linear or non-linear ChapterTracker, so wrapper calls made before that response do
 * nothing. Shared flags for buffering, pending seeks, ad state and session end keep start and
 * complete calls paired. Two observable properties turn each assignment of play state or playhead
 * into a wrapper call.
 */
package com.sky.core.player.sdk.addon.adobe

import playout.PlayoutResponse
import session.SessionOptions
import session.UserMetadata
import session.SessionItem
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.sky.core.player.addon.common.BaseAddon
import com.sky.core.player.addon.common.DateProvider
import com.sky.core.player.addon.common.DeviceContext
import com.sky.core.player.addon.common.factory.AppConfiguration
import com.sky.core.player.addon.common.session.AddonName
import com.sky.core.player.sdk.addon.AddonErrorDispatcher
import com.sky.core.player.sdk.addon.adobe.chapters.ChapterConfig
import com.sky.core.player.sdk.addon.adobe.chapters.ChapterTracker
import com.sky.core.player.sdk.addon.adobe.chapters.LinearChapterTracker
import com.sky.core.player.sdk.addon.adobe.chapters.NonLinearChapterTracker
import com.sky.core.player.sdk.addon.adobe.oneapp.OneAppAnalyticsProvider
import com.sky.core.player.sdk.common.ovp.PlaybackType
import ads.AdBreakData
import ads.AdData
import ads.AdEventListener
import ads.AdPositionType
import kotlin.properties.Delegates
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import tracks.AudioTrack
import player.PlayerError
import errors.AddonError
import errors.EcidError
import display.Screen
import analytics.PlaybackMode
import analytics.PersonaIdType
import analytics.ProfileIdType
import asset.AssetMetadata
import metadata.SessionMetadata
import edge.EdgeAnalyticsProvider

/**
 * Also an AdEventListener, so ad callbacks and player callbacks both land here and share the same
 * flags and wrapper.
 */
@Instrumented
internal class AdobeMediaAddon(
    private val configuration: AdobeMediaConfiguration,
    playerName: String,
    private val proposition: AppConfiguration.Proposition,
    private val di: DIAware,
) : BaseAddon(), AdEventListener {

    /**
     * The by-delegated dependencies are resolved from the container on first access, while
     * mobileCoreInitializer below is resolved right away during construction.
     */
    private val addonErrorDispatcher: AddonErrorDispatcher by di.instance()
    private val adobeMediaWrapperFactory: AdobeMediaHeartbeatFactory by di.instance()
    private val dateProvider: DateProvider by di.instance()
    private val mobileCoreInitializer: MobileCoreInitializer = di.direct.instance()
    /**
     * Holds the context given to startSession until onPlayoutResponseReceived asks it to build the
     * destination.
     */
    private val sessionCreator = SessionCreator(playerName, proposition, di.di)

    /**
     * Null until onPlayoutResponseReceived; while null, playhead, quality and screen updates are
     * dropped.
     */
    private var analyticsProvider: ImmersiveOffersDestination? = null

    private var adobeMediaWrapper: AdobeMediaWrapper? = null
    /**
     * Ad breaks that arrive before the wrapper exists; they are handed to a
     * NonLinearChapterTracker when it is built, and a linear tracker ignores them.
     */
    private var pendingAdBreaks: List<AdBreakData>? = null

    private var chapterTracker: ChapterTracker? = null

    /**
     * While true, updatePlayhead leaves the destination's stored playhead unchanged.
     */
    private var inAdBreak = false
    private var currentAdBreak: AdBreakData? = null
    private var currentAd: AdData? = null
    private var isBuffering = false
    /**
     * Set by a reported seek start and cleared by the matching seek complete, so each seek sends
     * one start and one complete.
     */
    private var seekReportPending = false
    /**
     * Never reset, so only the first of the session-ending callbacks reaches the wrapper.
     */
    private var sessionEnded = false

    /**
     * The observer runs on every assignment, not only on change: setting PLAYING twice sends
     * trackPlay twice.
     */
    private var adobePlayState: AdobePlayState by Delegates.observable(AdobePlayState.NONE) { _, _, newValue ->
        dispatchPlayState(newValue)
    }

    /**
     * Each assignment pushes a playhead through updatePlayhead, even when the value is unchanged.
     */
    private var streamTypeAwarePlayheadTimeMs: Long by Delegates.observable(0L) { _, _, newValue ->
        updatePlayhead(analyticsProvider, newValue)
    }

    /**
     * Taken from the session item in startSession and passed on as the pvid of the created
     * destination.
     */
    private var sessionId: String? = null

    companion object {
        private val TAG = AdobeMediaAddon::class.simpleName
    }

    enum class AdobePlayState {
        PLAYING,
        PAUSED,
        NONE,
    }

    /**
     * Picks the playhead by case: frozen during an ad break, time of day for live types, else
     * whole seconds of content time. For example, 12_345 ms on VOD gives 12.0.
     */
    private fun updatePlayhead(
        provider: ImmersiveOffersDestination?,
        currentTimeInMillis: Long,
    ) {
        provider?.apply {
            val playhead = when {
                inAdBreak -> playheadSeconds()
                assetType().isLive() ->
                    getPausedOrComputedPlayhead(provider)

                else -> currentTimeInMillis.milliseconds.inWholeSeconds.toDouble()
            }
            // Only writes the destination when the value differs; the wrapper is sent the
            // destination's value either way.
            if (playheadSeconds() != playhead) setPlayheadSeconds(playhead)
            adobeMediaWrapper?.setPlayhead(playheadSeconds())
        }
    }

    // Live streams report the time of day in seconds as playhead, unless paused.
    private fun getPausedOrComputedPlayhead(provider: ImmersiveOffersDestination) =
        when (adobePlayState) {
            AdobePlayState.PAUSED -> provider.playheadSeconds()
            else -> getSecondsIntoDay()
        }

    /**
     * Seconds past the last whole-day boundary of the epoch millisecond count. For example,
     * 90_061_000 ms is 1 whole day, so the result is 90_061 − 86_400 = 3_661.0.
     */
    private fun getSecondsIntoDay(): Double {
        val timeMillis = dateProvider.now().time
        val wholeDays = timeMillis.milliseconds.inWholeDays
        return timeMillis.milliseconds.toDouble(DurationUnit.SECONDS) -
            wholeDays.days.toDouble(DurationUnit.SECONDS)
    }

    /**
     * NONE sends nothing, so the initial state never reaches the wrapper.
     */
    private fun dispatchPlayState(adobePlayState: AdobePlayState) {
        when (adobePlayState) {
            AdobePlayState.PLAYING -> adobeMediaWrapper?.trackPlay()
            AdobePlayState.PAUSED -> adobeMediaWrapper?.trackPause()
            AdobePlayState.NONE -> Unit
        }
    }

    /**
     * Linear content gets no chapter duration, since takeUnless yields null; non-linear content
     * uses the destination's content duration.
     */
    private fun createChapterTracker(
        isLinear: Boolean,
        wrapper: AdobeMediaWrapper,
        provider: ImmersiveOffersDestination,
    ) = ChapterConfig(
        duration = provider.contentDurationSeconds().seconds.takeUnless { isLinear },
    ).let {
        val playheadCallback = chapterPlayheadSource(provider)

        if (isLinear)
            LinearChapterTracker(
                chapterConfig = it,
                heartbeat = wrapper,
                playheadSource = playheadCallback,
            )
        else
            NonLinearChapterTracker(
                pendingAdBreaks = pendingAdBreaks,
                chapterConfig = it,
                heartbeat = wrapper,
                playheadSource = playheadCallback,
            )
    }

    /**
     * Returns a lambda, so trackers read the destination's current playhead at each call rather
     * than a copy.
     */
    private fun chapterPlayheadSource(provider: ImmersiveOffersDestination) = {
        provider.playheadSeconds()
    }

    /**
     * Has an else branch, so any asset type not listed counts as not live.
     */
    private fun AssetType.isLive() = when (this) {
        AssetType.Live,
        AssetType.ExclusiveChannel,
        AssetType.Linear,
        -> true

        else -> false
    }

    private enum class StreamType {
        Vod,
        Linear,
    }

    /**
     * No else branch, so every asset type must map to a stream type here.
     */
    private fun AssetType.toStreamType() =
        when (this) {
            AssetType.Vod,
            AssetType.FullEventReplay,
            AssetType.ShortForm,
            AssetType.Movie,
            AssetType.FullEpisodePlayer,
            AssetType.Trailer,
            -> StreamType.Vod

            AssetType.Live,
            AssetType.ExclusiveChannel,
            AssetType.Linear,
            -> StreamType.Linear
        }

    /**
     * Uses the position type when present; without it, a break starting at 0 ms is a pre-roll and
     * one at 30_000 ms is not.
     */
    private fun AdBreakData.isPreRoll() =
        position()?.type()?.let { it == AdPositionType.PreRoll } ?: (startTimeMs() == 0L)

    private fun reportError(errorIdentifier: String?) {
        // A null error code is reported as an empty identifier.
        adobeMediaWrapper?.trackError(errorIdentifier ?: "")
    }

    /**
     * If the wrapper is still null, nothing runs and sessionEnded stays false, so a later ending
     * callback can still end the session.
     */
    private fun endSessionOnce(sessionEndBlock: AdobeMediaWrapper.() -> Unit) {
        if (sessionEnded) return

        adobeMediaWrapper?.let(sessionEndBlock)?.also { sessionEnded = true }
    }

    /**
     * Returns whether this session is reported; false skips initialisation and the session
     * context.
     */
    override fun startSession(
        sessionItem: SessionItem,
        sessionOptions: SessionOptions?,
        userMetadata: UserMetadata?,
        sessionMetadata: SessionMetadata,
    ): Boolean {
        sessionId = sessionItem.id()

        // also keeps the boolean as the result while running setup only when it is true.
        return sessionItem.playbackType().shouldReportPlayback(configuration, sessionMetadata.videoInitiate()).also { shouldStartSession ->
            if (shouldStartSession) {
                // runCatching, onFailure and also are inline, so the return false below leaves
                // startSession itself and skips setSessionContext.
                runCatching {
                    mobileCoreInitializer.initialize(
                        adobeAppId = configuration.adobeAppId,
                        application = di.direct.instance(),
                        logLevel = configuration.loggingLevel,
                        mobileCoreConfig = di.direct.instance(),
                        enableEdge = configuration.enableEdge,
                    ) { ecidErrorCode ->
                        addonErrorDispatcher.sendAddonError(EcidError(ecidErrorCode))
                    }
                }.onFailure {
                    LogInstrumentation.e(TAG, it.message ?: it.toString())
                    return false
                }

                sessionCreator.setSessionContext(
                    sessionOptions,
                    userMetadata,
                    sessionMetadata,
                )
            }
        }
    }

    /**
     * Downloads follow configuration; previews are skipped only when auto-play trailers are
     * disabled and videoInitiate matches "Auto-Play" ignoring case. A null videoInitiate does not
     * match, so the preview is still reported.
     */
    private fun PlaybackType.shouldReportPlayback(
        configuration: AdobeMediaConfiguration,
        videoInitiate: String?,
    ) = when (this) {
        PlaybackType.Download -> configuration.shouldReportDownloadPlayback
        PlaybackType.Preview -> {
            if (configuration.disabledForAutoPlayTrailers) {
                !videoInitiate.equals("Auto-Play", true)
            } else {
                true
            }
        }

        else -> true
    }

    /**
     * VOD types use time without inserted ads; other types, or a missing destination, use the full
     * stream time. The chapter tracker always gets the time without inserted ads.
     */
    override fun playbackCurrentTimeChanged(currentTimeInMillis: Long, currentTimeWithoutSSAIinMillis: Long) {
        streamTypeAwarePlayheadTimeMs =
            if (analyticsProvider?.assetType()?.toStreamType() == StreamType.Vod) {
                currentTimeWithoutSSAIinMillis
            } else {
                currentTimeInMillis
            }

        chapterTracker?.onPlayheadUpdated(currentTimeWithoutSSAIinMillis)
    }

    /**
     * Each quality change pushes all four quality values through pushSessionUpdate, not just the
     * changed one.
     */
    override fun bitrateChanged(bitrateBps: Int) {
        analyticsProvider?.apply {
            setBitrate(bitrateBps)
            pushSessionUpdate(this)
        }
    }

    override fun frameRateChanged(frameRate: Float) {
        analyticsProvider?.apply {
            setFrameRate(frameRate)
            pushSessionUpdate(this)
        }
    }

    override fun onDroppedFrames(droppedFrames: Int) {
        analyticsProvider?.apply {
            setDroppedFrames(droppedFrames)
            pushSessionUpdate(this)
        }
    }

    /**
     * The current ad and break are copied to locals and cleared first, so their completion is
     * reported once before the media restart and not again by later ad callbacks.
     */
    override fun updateAssetMetadata(assetMetadata: AssetMetadata?) {
        if (analyticsProvider == null) return

        val currentAd = currentAd
        val currentAdBreak = currentAdBreak

        this@AdobeMediaAddon.currentAd = null
        this@AdobeMediaAddon.currentAdBreak = null

        // An open ad is only completed when a break is also open; a lone currentAd is just
        // dropped.
        if (currentAdBreak != null) {
            currentAd?.let { ad ->
                adobeMediaWrapper?.trackAdComplete(ad, currentAdBreak)
            }
            adobeMediaWrapper?.trackAdBreakComplete(currentAdBreak)
        }

        // The chapter handle brackets the media restart below.
        val chapterHandle = chapterTracker?.onAssetMetadataUpdated(assetMetadata)
        // The destination must carry the new metadata before trackSessionStart reads it for the
        // restarted media.
        analyticsProvider?.updateMetadata(assetMetadata = assetMetadata)
        // Complete the previous media and start it again with the new metadata.
        adobeMediaWrapper?.let { adobeWrapper ->
            chapterHandle?.pauseChapter()
            adobeWrapper.trackComplete()
            adobeWrapper.trackSessionStart()
        }

        // The restarted media has no play state yet, so the last state is sent again, and
        // buffering is restarted below for the same reason.
        dispatchPlayState(adobePlayState)
        chapterHandle?.resumeChapter()

        if (isBuffering) {
            adobeMediaWrapper?.trackBufferStart()
        }
    }

    override fun nativePlayerDidError(playerError: PlayerError) {
        reportError(playerError.errorCode())
    }

    /**
     * Completes a reported seek; if buffering already completed it, only the chapter tracker is
     * told.
     */
    override fun nativePlayerDidSeek(positionInMs: Long) {
        chapterTracker?.onSeeked(positionInMs)
        if (seekReportPending) {
            adobeMediaWrapper?.let { wrapper ->
                wrapper.trackSeekComplete(positionInMs)
                seekReportPending = false
            }
        }
    }

    override fun nativePlayerDidSetAudioTrack(audioTrack: AudioTrack) {
        if (proposition == AppConfiguration.Proposition.OneApp) {
            adobeMediaWrapper?.setAudioLanguage(audioTrack.language())
        }
    }

    /**
     * Buffering after a seek start counts as that seek's completion, using the current
     * stream-type-aware playhead as its position.
     */
    override fun nativePlayerIsBuffering() {
        chapterTracker?.onBuffering()
        if (seekReportPending) {
            adobeMediaWrapper?.let { wrapper ->
                wrapper.trackSeekComplete(streamTypeAwarePlayheadTimeMs)
                seekReportPending = false
            }
        }
        // Buffer start is sent once per buffering spell; isBuffering is only set when a wrapper
        // exists to receive it.
        if (!isBuffering) {
            adobeMediaWrapper?.let { wrapper ->
                wrapper.trackBufferStart()
                isBuffering = true
            }
        }
    }

    /**
     * Buffering is closed before the pause so the two intervals do not overlap in the tracked
     * session.
     */
    override fun nativePlayerWillPause() {
        chapterTracker?.onPause()

        if (isBuffering) {
            adobeMediaWrapper?.let { wrapper ->
                wrapper.trackBufferComplete()
                isBuffering = false
            }
        }
        adobePlayState = AdobePlayState.PAUSED
    }

    /**
     * Same buffering close as on pause, then play; the chapter tracker hears of play only after
     * the state is dispatched.
     */
    override fun nativePlayerWillPlay() {
        if (isBuffering) {
            adobeMediaWrapper?.let { wrapper ->
                wrapper.trackBufferComplete()
                isBuffering = false
            }
        }
        adobePlayState = AdobePlayState.PLAYING
        chapterTracker?.onPlay()
    }

    /**
     * Only the first seek start is reported until a complete arrives, so rapid seeks form one pair
     * with the first position.
     */
    override fun nativePlayerWillSeek(positionInMs: Long) {
        chapterTracker?.onSeekStarted(positionInMs)
        if (!seekReportPending) {
            adobeMediaWrapper?.let { wrapper ->
                wrapper.trackSeekStart(positionInMs)
                seekReportPending = true
            }
        }
    }

    /**
     * Before the wrapper exists there is no chapter tracker, so the breaks are stored for tracker
     * construction instead.
     */
    override fun onAdBreakDataReceived(adBreaks: List<AdBreakData>) {
        if (adobeMediaWrapper != null) {
            chapterTracker?.onAdBreakDataReceived(adBreaks)
        } else {
            pendingAdBreaks = adBreaks
        }
    }

    /**
     * Breaks with no ads are ignored here and in onAdBreakStarted, so starts and ends stay
     * balanced.
     */
    override fun onAdBreakEnded(adBreak: AdBreakData) {
        if (adBreak.ads().isEmpty()) return

        chapterTracker?.onAdBreakEnded(adBreak)
        inAdBreak = false
        // Skipped when updateAssetMetadata has already completed and cleared this break.
        if (currentAdBreak != null) {
            currentAdBreak = null
            adobeMediaWrapper?.trackAdBreakComplete(adBreak)
        }
    }

    override fun onAdBreakStarted(adBreak: AdBreakData) {
        if (adBreak.ads().isEmpty()) return

        chapterTracker?.onAdBreakStarted(adBreak)
        inAdBreak = true
        currentAdBreak = adBreak
        // The wrapper playhead jumps to the break start in whole seconds, for example 30_500 ms
        // becomes 30.0.
        adobeMediaWrapper?.let { wrapper ->
            wrapper.setPlayhead(adBreak.startTimeMs().milliseconds.inWholeSeconds.toDouble())
            wrapper.trackAdBreakStart(adBreak)
        }
    }

    override fun onAdEnded(adData: AdData, adBreak: AdBreakData) {
        // Skipped when updateAssetMetadata has already completed and cleared this ad.
        if (currentAd != null) {
            currentAd = null
            adobeMediaWrapper?.trackAdComplete(adData, adBreak)
        }
    }

    override fun onAdError(error: PlayerError, adData: AdData?, adBreak: AdBreakData) {
        reportError(error.errorCode())
    }

    override fun onAdSkipped(adData: AdData, adBreak: AdBreakData) {
        adobeMediaWrapper?.trackAdSkip(adData, adBreak)
    }

    override fun onAdStarted(adData: AdData, adBreak: AdBreakData) {
        currentAd = adData
        adobeMediaWrapper?.trackAdStart(adData, adBreak)

        // For the first ad of a pre-roll while already playing, play is re-sent instead of changing the state.
        if (adBreak.isPreRoll() && adobePlayState == AdobePlayState.PLAYING
            && adData.position()?.index() == 0
        ) {
            adobeMediaWrapper?.trackPlay()
        } else {
            // Any other ad start sets PLAYING, and the observer sends trackPlay.
            adobePlayState = AdobePlayState.PLAYING
        }
    }

    override fun onAddonError(error: AddonError) {
        reportError(error.errorCode())
    }

    override fun onSSAISessionReleased() {
        chapterTracker?.onSSAISessionReleased()
    }

    override fun onSessionErrored() {
        endSessionOnce { trackSessionEnd() }
    }

    override fun onSessionKilled() {
        endSessionOnce { trackSessionEnd() }
    }

    /**
     * The chapter tracker is closed before trackComplete, and both come before trackSessionEnd.
     */
    override fun onSessionEndAfterContentFinished() {
        endSessionOnce {
            chapterTracker?.onSessionEndAfterContentFinished()
            trackComplete()
            trackSessionEnd()
        }
    }

    /**
     * Both the tracker and the destination get the retry response; the tracker also gets the
     * stored session options and playback mode.
     */
    override fun sessionDidRetry(
        playoutResponse: PlayoutResponse,
        assetMetadata: AssetMetadata?,
        mode: PlaybackMode,
    ) {
        chapterTracker?.onSessionRetry(playoutResponse, assetMetadata, sessionCreator.sessionOptions, mode)
        analyticsProvider?.onSessionRetry(playoutResponse, assetMetadata)
    }

    override fun name(): String = AddonName.AdobeMedia.instanceName

    fun getAnalyticsProvider() = analyticsProvider

    /**
     * Sends all four quality values read from the destination to the wrapper; nothing is sent
     * while the wrapper is null.
     */
    private fun pushSessionUpdate(analyticsProvider: ImmersiveOffersDestination) {
        adobeMediaWrapper?.updateQoS(
            bitrate = analyticsProvider.bitrate(),
            framesDropped = analyticsProvider.droppedFrames(),
            frameRate = analyticsProvider.frameRate(),
            streamType = analyticsProvider.streamType(),
        )
    }

    override fun onExternalPlaybackStarted(screen: Screen) {
        analyticsProvider?.setScreenType(AdobeScreenMapper.toAdobeScreenType(screen))
    }

    /**
     * The screen type is cleared only when the ended screen matches the current one, so ending one
     * external screen does not clear another.
     */
    override fun onExternalPlaybackEnded(screen: Screen) {
        val screenType = AdobeScreenMapper.toAdobeScreenType(screen)
        analyticsProvider?.apply { if (screenType() == screenType) {
            setScreenType(AdobeScreenType.None)
        } }
    }

    /**
     * Builds the destination first, then the wrapper from it, starts the tracked session, and only
     * then starts the chapter tracker.
     */
    override fun onPlayoutResponseReceived(
        playoutResponse: PlayoutResponse,
        assetMetadata: AssetMetadata?,
    ) {
        analyticsProvider = sessionCreator.createSession(
            playoutResponse = playoutResponse,
            assetMetadata = assetMetadata,
            pvid = sessionId,
            enableEdge = configuration.enableEdge,
        )

        analyticsProvider?.let {
            adobeMediaWrapper = adobeMediaWrapperFactory.create(
                analyticsProvider = it,
                adobeMediaConfiguration = configuration,
                isDownload = playoutResponse.playbackType() == PlaybackType.Download,
                isLive = it.playbackOffset().isPositive(),
            )
            adobeMediaWrapper?.trackSessionStart()
            // If the wrapper is null, return@let skips tracker creation and chapterTracker keeps
            // its old value.
            chapterTracker = createChapterTracker(
                PlaybackType.isLinear(playoutResponse.playbackType()),
                adobeMediaWrapper ?: return@let,
                it,
            ).also { tracker -> tracker.start(playoutResponse, assetMetadata, sessionCreator.sessionOptions) }
        }
    }

    private class SessionCreator(
        private val playerName: String,
        private val proposition: AppConfiguration.Proposition,
        private val di: DI,
    ) {
        private val deviceContext: DeviceContext by di.instance()
        /**
         * Both identifiers are resolved on first access with a tag and a type argument selecting
         * which id is wanted.
         */
        private val obfuscatedPersonaId: String by di.instance(tag = "OBFUSCATED_PERSONA_ID", arg = PersonaIdType.Adobe)
        private val obfuscatedProfileId: String by di.instance(tag = "OBFUSCATED_PROFILE_ID", arg = ProfileIdType.Adobe)
        /**
         * setSessionContext must run before createSession, because reading this lateinit field
         * earlier throws.
         */
        private lateinit var sessionMetadata: SessionMetadata

        var sessionOptions: SessionOptions? = null
            private set
        private var userMetadata: UserMetadata? = null

        fun setSessionContext(
            sessionOptions: SessionOptions?,
            userMetadata: UserMetadata?,
            sessionMetadata: SessionMetadata,
        ) {
            this.sessionOptions = sessionOptions
            this.sessionMetadata = sessionMetadata
            this.userMetadata = userMetadata
        }

        /**
         * Both branches set the persona id and pvid on the built destination; only the non-edge
         * branch passes the profile id.
         */
        fun createSession(
            playoutResponse: PlayoutResponse,
            assetMetadata: AssetMetadata?,
            pvid: String?,
            enableEdge: Boolean,
        ): ImmersiveOffersDestination = if (enableEdge) {
            createSessionProvider(
                playoutResponse = playoutResponse,
                assetMetadata = assetMetadata,
                userMetadata = userMetadata,
                sessionOptions = sessionOptions,
            ).apply {
                setPersonaId(obfuscatedPersonaId)
                setPvid(pvid)
            }
        } else {
            createProviderForProposition(proposition, playoutResponse, assetMetadata, userMetadata, sessionOptions).apply {
                setPersonaId(obfuscatedPersonaId)
                setPvid(pvid)
            }
        }

        private fun createSessionProvider(
            playoutResponse: PlayoutResponse,
            assetMetadata: AssetMetadata?,
            userMetadata: UserMetadata?,
            sessionOptions: SessionOptions?,
        ) = EdgeAnalyticsProvider(
            assetMetadata = assetMetadata,
            playoutResponse = playoutResponse,
            userMetadata = userMetadata,
            sessionMetadata = sessionMetadata,
            sessionOptions = sessionOptions,
            playerName = playerName,
            deviceContext = deviceContext,
            dateProvider = di.direct.instance(),
            timeZoneUtils = di.direct.instance(),
        )

        private fun createProviderForProposition(
            proposition: AppConfiguration.Proposition,
            playoutResponse: PlayoutResponse,
            assetMetadata: AssetMetadata?,
            userMetadata: UserMetadata?,
            sessionOptions: SessionOptions?,
        ): ImmersiveOffersDestination {
            // The when has no else branch, so each proposition must be listed; one proposition
            // gets OneAppAnalyticsProvider and the listed others share StandardAnalyticsProvider.
            return when (proposition) {
                AppConfiguration.Proposition.OneApp -> OneAppAnalyticsProvider(
                    assetMetadata = assetMetadata,
                    playoutResponse = playoutResponse,
                    userMetadata = userMetadata,
                    sessionMetadata = sessionMetadata,
                    sessionOptions = sessionOptions,
                    playerName = playerName,
                    deviceContext = deviceContext,
                    profileId = obfuscatedProfileId,
                    di = di,
                )

                AppConfiguration.Proposition.Peacock,
                AppConfiguration.Proposition.SkyShowtime,
                AppConfiguration.Proposition.Nowtv,
                AppConfiguration.Proposition.ShowMax,
                ->
                    StandardAnalyticsProvider(
                        assetMetadata = assetMetadata,
                        playoutResponse = playoutResponse,
                        userMetadata = userMetadata,
                        sessionMetadata = sessionMetadata,
                        sessionOptions = sessionOptions,
                        playerName = playerName,
                        deviceContext = deviceContext,
                        profileId = obfuscatedProfileId,
                        di = di,
                    )
            }
        }
    }
}
