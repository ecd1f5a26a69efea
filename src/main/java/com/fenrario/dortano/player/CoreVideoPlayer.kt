package com.fenrario.dortano.player

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import app.listener.BitrateConstraint
import app.listener.CapEvaluatorFactory
import app.listener.CapSource
import app.listener.ResolutionConstraint
import app.playback3.PlayerEventDispatcher
import com.fenrario.dortano.App
import com.fenrario.dortano.capabilities.PlayerCapabilitySettings
import com.fenrario.dortano.player.coreVideoSDK.PlayerEngineItemListenerImpl
import com.fenrario.dortano.player.data.CTVNativeLoadData
import com.fenrario.dortano.player.data.PlaybackMetadata
import com.fenrario.dortano.player.data.PlayoutRect
import com.fenrario.dortano.util.Logger
import com.fenrario.dortano.util.Prefs
import com.fenrario.dortano.util.PrefsKeys
import com.google.gson.Gson
import com.sky.core.player.addon.common.ads.NonLinearAdData
import com.sky.core.player.sdk.common.AdaptiveBitrateStrategy
import com.sky.core.player.sdk.common.AdaptiveBitrateStrategyFeatureFlags
import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.common.PlayerState
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.core.CoreSDK
import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.core.player.sdk.data.PlayerEngineItemArgs
import com.sky.core.player.sdk.data.SessionControllerArgs
import com.sky.core.player.sdk.data.SessionMetadata
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.di.PlayerControllerInjector
import com.sky.core.player.sdk.ovpService.OVPService
import com.sky.core.player.sdk.prefetch.PrefetchingComponent
import com.sky.core.player.sdk.sessionController.SessionControllerInternal
import com.sky.core.player.sdk.ui.VideoPlayerView
import com.sky.core.player.sdk.util.Capabilities
import com.sky.sps.client.SpsLibrary
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import org.kodein.di.direct
import org.kodein.di.instance
import player.session.SessionCapabilitiesArgs
import player.session.SessionControllerImpl
import playlist.SessionState
import playlistmodel.SessionMode
import prefetch.Failed
import prefetch.PrefetchingComponentArgs
import prefetch.SessionState as PrefetchSessionState

/**
 * The TV program's player, driven by the web app (WebInterface): [load] plays the page's item as a
 * session of the app's player SDK ([CoreSDK]) asked of the play server, its picture in [videoView]
 * where the page wants it ([setPlayoutRect]); the other calls act on that session. What the
 * session does goes to [eventDispatcher]'s listeners (the page, the media session) as
 * [PlayerEngineItemListenerImpl] reports it. Call on the main thread.
 */
class CoreVideoPlayer(private val activity: Activity, private val videoView: VideoPlayerView) {

    /** Which way a seek went from where the session was. */
    enum class SeekTo { FAST_FORWARD, REWIND }

    /** Where the player's updates go. */
    val eventDispatcher = PlayerEventDispatcher()

    private val listener = PlayerEngineItemListenerImpl(eventDispatcher)
    private val gson = Gson()

    /** The SDK's player on [videoView]: it makes the sessions and their engine items. */
    private val player by lazy { PlayerControllerInjector(sdk.di, videoView).direct }

    private var session: SessionControllerImpl? = null
    private var loadData: CTVNativeLoadData? = null

    /** What the page prefetched, by its prefetch id: its load data and, once the play server answered, its prefetch. */
    private class Prefetched(val loadData: CTVNativeLoadData, var component: PrefetchingComponent? = null)

    private val prefetches = mutableMapOf<Long, Prefetched>()
    private val mainThread = Handler(Looper.getMainLooper())

    /** Whether the page turned the sound off (each new session keeps it). */
    private var muted = false

    /** Whether a session plays (or is on its way to). */
    val isActive: Boolean
        get() = session?.status?.let { it != PlayerState.STOPPED && it != PlayerState.ERRORED } ?: false

    /** The kind of the item loaded (a PlaybackType's name; "" with none). */
    val playbackType: String
        get() = loadData?.playbackType.orEmpty()

    /** What the page told of the item loaded. */
    val playbackMetadata: PlaybackMetadata?
        get() = loadData?.metadata

    private val capabilities: Capabilities
        get() = sdk.di.direct.instance()

    /** What the device can play, as JSON for the page. */
    fun onPlayerCapabilitiesRequested(): String = with(capabilities) {
        gson.toJson(
            mapOf(
                "maxVideoFormat" to maxVideoFormat.name,
                "videoCodec" to videoCodec.name,
                "supportedColorSpaces" to supportedColorSpaces.map { it.toString() },
                "uhd" to is4kCapableAndAllowed(),
                "fps60" to is60fpsAllowed(),
                "hdr" to isHdrCapableAndAllowed(),
                "dolbyVision" to isDolbyVisionCapableAndAllowed(),
                "dolbyAtmos" to isDolbyAtmosCapableAndAllowed(),
                "eac3" to isEac3CapableAndAllowed(),
                "tunneling" to isTunnelingCapableAndAllowed(),
            ),
        )
    }

    /** The audio codecs the device plays, as JSON for the page. */
    fun getSupportedAudioCodecs(): String = gson.toJson(capabilities.supportedAudioCodecs.map { it.toString() })

    /** The whole screen as the page measures it (the web view's size in its pixels). */
    fun getFullScreenPlayoutRect(): PlayoutRect {
        val root = videoView.parent as View
        val density = activity.resources.displayMetrics.density
        return PlayoutRect(0, 0, (root.width / density).toInt(), (root.height / density).toInt())
    }

    /** Plays the page's item: the session playing stops, a new one asks the play server for it (a prefetched item's segments come from the prefetch cache). */
    fun load(nativeLoadData: CTVNativeLoadData) {
        stop()
        loadData = nativeLoadData
        val (item, options) = sessionOf(nativeLoadData)
        val controller = player.instance<SessionControllerArgs, SessionControllerInternal>(arg = SessionControllerArgs(item, options, SessionMetadata(), listener))
        signIn()
        val sessionCapabilities = player.instance<SessionCapabilitiesArgs, Capabilities>(CoreSDK.SESSION_CAPABILITIES, SessionCapabilitiesArgs(item, options))
        controller.attachEngine(player.instance(arg = PlayerEngineItemArgs(player.instance(), sessionCapabilities, item.assetType, SessionMode.SINGLE_SESSION)), SessionState.ACTIVE)
        session = (controller as SessionControllerImpl).apply {
            getOrCreatePlayerEngineItem().addListener(listener.engineListener)
            if (muted) setVolume(0f)
            start()
        }
    }

    private fun sessionOf(nativeLoadData: CTVNativeLoadData): Pair<OvpSessionItem, SessionOptions> {
        val item = OvpSessionItem(
            contentId = nativeLoadData.contentId,
            assetType = PlaybackType.entries.firstOrNull { it.name == nativeLoadData.playbackType } ?: PlaybackType.VOD,
            providerVariantId = nativeLoadData.providerVariantId,
        )
        val options = SessionOptions(
            startPositionInMilliseconds = nativeLoadData.startPosition?.let { (it * 1000).toLong() },
            autoPlay = nativeLoadData.autoPlay,
        )
        return item to options
    }

    /** The play server signs in with the token the page stored (WebInterface.storeToken). */
    private fun signIn() {
        Prefs.preferences.getString(PrefsKeys.OAUTH_TOKEN.key, null)?.let { SpsLibrary.getApi().setOAuthToken(it) }
    }

    /** Plays what the page prefetched as [prefetchId], the device's [deviceCapabilitySettings] applied. */
    fun load(prefetchId: Long, deviceCapabilitySettings: PlayerCapabilitySettings?) {
        val prefetched = prefetches[prefetchId]
        if (prefetched == null) {
            Logger.info(TAG, "loadPrefetch $prefetchId: nothing prefetched", mapOf("settings" to deviceCapabilitySettings))
            return
        }
        load(prefetched.loadData)
    }

    /** Prepares [nativeLoadData]'s play ahead, as [prefetchId]: its playout's first segments go into the SDK's prefetch cache. */
    fun prefetch(prefetchId: Long, nativeLoadData: CTVNativeLoadData) {
        Logger.info(TAG, "prefetch $prefetchId", nativeLoadData.asMap())
        val prefetched = Prefetched(nativeLoadData).also { prefetches[prefetchId] = it }
        val (item, options) = sessionOf(nativeLoadData)
        signIn()
        val sessionCapabilities = sdk.di.direct.instance<SessionCapabilitiesArgs, Capabilities>(CoreSDK.SESSION_CAPABILITIES, SessionCapabilitiesArgs(item, options))
        sdk.di.direct.instance<OVPService>().startSession(
            item,
            options,
            Completable(
                { response -> mainThread.post { startPrefetch(prefetchId, prefetched, PrefetchingComponentArgs(response, options.startPositionInMilliseconds ?: 0L, minPlaybackConstraint = null, capabilities = sessionCapabilities)) } },
                { exception -> Logger.error(TAG, "prefetch $prefetchId: no playout", exception) },
            ),
        )
    }

    /** Starts [prefetched]'s prefetch, unless the page evicted it meanwhile. */
    private fun startPrefetch(prefetchId: Long, prefetched: Prefetched, args: PrefetchingComponentArgs) {
        if (prefetches[prefetchId] !== prefetched) return
        prefetched.component = sdk.di.direct.instance<PrefetchingComponentArgs, PrefetchingComponent>(arg = args).apply {
            start(object : PrefetchSessionState {}) { result ->
                if (result is Failed) Logger.error(TAG, "prefetch $prefetchId failed", result.exception) else Logger.info(TAG, "prefetch $prefetchId: $result")
            }
        }
    }

    /** Drops what was prefetched as [prefetchId]. */
    fun cancelPrefetch(prefetchId: Long) {
        Logger.info(TAG, "evict $prefetchId")
        prefetches.remove(prefetchId)?.component?.stop()
    }

    /** Shows the video in [playoutRect] of the page (its pixels, as the web view scales them). */
    fun setPlayoutRect(playoutRect: PlayoutRect) {
        try {
            val density = activity.resources.displayMetrics.density
            videoView.layoutParams = FrameLayout.LayoutParams((playoutRect.width * density).toInt(), (playoutRect.height * density).toInt()).apply {
                leftMargin = (playoutRect.x * density).toInt()
                topMargin = (playoutRect.y * density).toInt()
            }
        } catch (e: Exception) {
            Logger.error(TAG, "could not place the video at $playoutRect", e)
        }
    }

    fun play() {
        session?.play()
    }

    fun pause() {
        session?.pause()
    }

    /** Stops the session (the page hears it stopped). */
    fun stop() {
        session?.let {
            it.getOrCreatePlayerEngineItem().removeListener(listener.engineListener)
            it.stop()
        }
        session = null
    }

    /** Seeks to [positionMs]; tells which way that went from where the session was (null: no session, or no move). */
    fun seekTo(positionMs: Long): SeekTo? {
        val current = session ?: return null
        val from = listener.positionMs
        current.seek(positionMs)
        return when {
            positionMs > from -> SeekTo.FAST_FORWARD
            positionMs < from -> SeekTo.REWIND
            else -> null
        }
    }

    /** Keeps the video at or under [maxWidth] x [maxHeight] (the page's cap: it replaces a bitrate cap). */
    fun setMaximumResolution(maxWidth: Int, maxHeight: Int) {
        session?.applyVideoQualityCap(CapEvaluatorFactory.createEvaluator(ResolutionConstraint(maxWidth, maxHeight)), CapSource.User)
    }

    /** Keeps the video at or under [maxBitrateBps] (the page's cap: it replaces a resolution cap). */
    fun setMaximumBitrate(maxBitrateBps: Long) {
        session?.applyVideoQualityCap(CapEvaluatorFactory.createEvaluator(BitrateConstraint(maxBitrateBps.toInt())), CapSource.User)
    }

    fun setStartingBitrate(startingBitrateBps: Long) = unsupported("setStartingBitrate", startingBitrateBps)

    fun setParallelAudioTracks(parallelAudioTracks: Long) = unsupported("setParallelAudioTracks", parallelAudioTracks)

    fun setSubtitleOffset(verticalPositionOffsetInPixels: Int) = unsupported("setSubtitleOffset", verticalPositionOffsetInPixels)

    fun setSubtitleAppearance(subtitleAppearance: String) = unsupported("setSubtitleAppearance", subtitleAppearance)

    fun setAdaptiveBitrateStrategy(adaptiveBitrateStrategy: AdaptiveBitrateStrategy) = unsupported("setAdaptiveBitrateStrategy", adaptiveBitrateStrategy)

    fun setAdaptiveBitrateStrategyFeatureFlags(flags: Set<AdaptiveBitrateStrategyFeatureFlags>) = unsupported("setAdaptiveBitrateStrategyFeatureFlags", flags)

    /** The page showed [nonLinearAdData] over the content: the session's add-ons hear it started. */
    fun shownNonLinearAd(nonLinearAdData: NonLinearAdData) {
        session?.addonManager?.onNonLinearAdStarted(nonLinearAdData)
    }

    fun endedNonLinearAd(nonLinearAdData: NonLinearAdData) {
        session?.addonManager?.onNonLinearAdEnded(nonLinearAdData)
    }

    /** The viewer took the non-linear ad in: the add-ons hear it was shown. */
    fun consumeNonLinearAd(nonLinearAdData: NonLinearAdData) {
        session?.addonManager?.onNonLinearAdShown(nonLinearAdData)
    }

    /** Turns the sound off or on, for the session and the ones after it. */
    fun setMute(muted: Boolean) {
        this.muted = muted
        session?.setVolume(if (muted) 0f else 1f)
    }

    /** Plays the audio track whose id is [trackId] (the id the page got with the tracks; [audioTrack] is the group, one here). */
    fun setAudioTrack(audioTrack: Int, trackId: Int) {
        session?.selectAudio(trackId)
    }

    /** Shows the subtitle track whose id is [trackId] (as [setAudioTrack]). */
    fun setTextTrack(textTrack: Int, trackId: Int) {
        session?.selectSubtitle(trackId)
    }

    /** Shows no subtitles, until the page picks a subtitle track again. */
    fun disableSubtitles() {
        session?.disableSubtitles()
    }

    /** What the player SDK here has no setting for: logged only. */
    private fun unsupported(call: String, value: Any?) {
        Logger.info(TAG, "$call($value): the player SDK has no such setting")
    }

    companion object {
        private const val TAG = "CoreVideoPlayer"

        /** The app's player SDK (made at the first call: the app's own). */
        private val sdk: CoreSDK
            get() = EntryPointAccessors.fromApplication(App.context, SdkEntryPoint::class.java).coreSdk()

        /** Makes the player SDK now rather than at the first play. */
        fun initialiseCoreVideoPlayer() {
            Logger.info(TAG, "player SDK ready: ${sdk.javaClass.simpleName}")
        }
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface SdkEntryPoint {
        fun coreSdk(): CoreSDK
    }
}
