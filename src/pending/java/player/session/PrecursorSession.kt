/*
 * Prefetches and caches a content response for one session item so a later playback session can
 * reuse it. `prepareSession` records the caller's state and then checks `cacheStatus`. A valid
 * cache is replayed through `useCachedResponse`. An expired or empty cache starts `fetchContent`
 * on `coroutineScope` through `launchRequest`. Results land in `lastResult` and `lastCacheTimeMs`,
 * which drive later cache checks and `getError`. A mutex guards `pendingRequest`, which
 * `proceedOrDefer` and `useCachedResponse` share so a deferred callback is resumed once. `close`
 * tears this state down, and only the empty-cache path of `prepareSession` reopens the session.
 */
package player.session

import app.media2.DelegatingAdapter
import cache.CacheStatus
import com.sky.core.player.addon.common.AddonManagerDelegate
import com.sky.core.player.addon.common.session.InitialConnection
import com.sky.core.player.addon.common.session.PrefetchStage
import com.sky.core.player.addon.common.session.RemoteConfigData
import com.sky.core.player.addon.common.session.SessionMetadata as AddonSessionMetadata
import com.sky.core.player.sdk.addon.AddonManager
import com.sky.core.player.sdk.addon.AdvertisingConfiguration
import com.sky.core.player.sdk.common.AdaptiveBitrateStrategy
import com.sky.core.player.sdk.common.AdaptiveBitrateStrategyFeatureFlags
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.data.AddonManagerArgs
import com.sky.core.player.sdk.data.Configuration
import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.core.player.sdk.data.PrecursorResponseDispatcherArgs
import com.sky.core.player.sdk.data.PrefetchingOptions
import com.sky.core.player.sdk.data.SessionAdManagerArgs
import com.sky.core.player.sdk.data.SessionContentManagerArgs
import com.sky.core.player.sdk.data.SessionItem
import com.sky.core.player.sdk.data.SessionMetadata
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.data.withUpdatedSessionData
import com.sky.core.player.sdk.exception.OvpException
import com.sky.core.player.sdk.ovpService.OVPService
import com.sky.core.player.sdk.playerEngine.drm.DrmAuthStatus
import com.sky.core.player.sdk.playerEngine.drm.getDrmAuthStatus
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerSettingOptions
import com.sky.core.player.sdk.prefetch.PrecursorAddonManagerDelegate
import com.sky.core.player.sdk.remoteconfiguration.ConfigurationCache
import com.sky.core.player.sdk.remoteconfiguration.RemoteConfiguration
import com.sky.core.player.sdk.remoteconfiguration.exception.RemoteConfigurationException
import com.sky.core.player.sdk.sessionController.PrecursorResponseDispatcher
import com.sky.core.player.sdk.sessionController.SessionAdManager
import com.sky.core.player.sdk.sessionController.SessionContentManager
import com.sky.core.player.sdk.sessionController.SessionDrmManager
import com.sky.core.player.sdk.sessionController.SessionPrecursor
import com.sky.core.player.sdk.time.Clock
import com.sky.core.player.sdk.util.UrlUtil
import com.sky.core.player.sdk.uuid.UUIDService
import comparison.areTheSame
import app.player.deferred.SwitchCallable
import delegate.AdapterDelegate
import diagnostics.instanceLogTag
import events.PrecursorEvent
import logging.Log
import precursor.PrecursorController
import precursor.PrecursorErrorEvent
import precursor.PrecursorEventListener
import precursor.PrecursorFailure
import precursor.PrecursorFallback
import precursor.PrecursorListener
import precursor.PrecursorMilestoneEvent
import precursor.PrecursorResult
import precursor.PrecursorStatusEvent
import precursor.PrecursorSuccess
import precursor.PrecursorTask
import precursor.PrecursorTrigger
import prefetch.PrefetchedItem
import java.util.Queue
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * Most collaborators are resolved lazily from `coreInjector`, so each is built on first use. The
 * ones that take arguments capture the constructor's `sessionItem`, `sessionOptions` and
 * `sessionMetadata`, not values replaced later.
 */
internal class PrecursorSession(
    sessionItem: SessionItem,
    prefetchingOptions: PrefetchingOptions,
    sessionOptions: SessionOptions,
    sessionMetadata: SessionMetadata,
    listener: PrecursorListener?,
    asyncCoroutineScope: CoroutineScope,
    private val initialConnectionProviderRef: SwitchCallable,
    coreInjector: DIAware,
) : SessionPrecursor, PrecursorController {

    /**
     * Replaced by `prepareSession` when a non-null item is passed. Compared with `areTheSame` to
     * decide reuse and reset.
     */
    private var sessionItem: SessionItem = sessionItem

    private val prefetchingOptions: PrefetchingOptions = prefetchingOptions

    /**
     * Can be swapped through `updateSessionOptions`. `reportStartupOptions` and the addon and ad
     * initialisation read the current value.
     */
    private var sessionOptions: SessionOptions = sessionOptions

    private val sessionMetadata: SessionMetadata = sessionMetadata

    private var listenerState: PrecursorListener? = listener

    private val coroutineScope: CoroutineScope = asyncCoroutineScope

    private val coreInjector: DIAware = coreInjector

    private val configuration: Configuration by coreInjector.instance()

    private val clock: Clock by coreInjector.instance()

    private val adapter = DelegatingAdapter(coreInjector.direct.instance<AdapterDelegate>())

    /**
     * The counter starts at 1, so successive instances are tagged "SessionPrecursor#1",
     * "SessionPrecursor#2" and so on.
     */
    private val tag = "SessionPrecursor#" + instanceCounter.getAndIncrement()

    private val logTag = instanceLogTag(this, tag)

    private val urlUtil: UrlUtil by coreInjector.instance()

    /**
     * The injector receives this session as the `PrecursorController` argument. Addon calls made
     * before a real delegate is attached are queued in its `pendingCalls`.
     */
    val precursorAddonManagerDelegate: PrecursorAddonManagerDelegate by
        coreInjector.instance<PrecursorController, PrecursorAddonManagerDelegate>(arg = this)

    private val uuidService: UUIDService by coreInjector.instance()

    /**
     * Replaced with a fresh random value from `uuidService` on every `prepareSession`. The value
     * is passed into the addon and ad session metadata.
     */
    private var sessionUuid = ""

    @Volatile
    private var precursorState: PrecursorState = PrecursorState.SINGLE_SESSION

    @Volatile
    private var sessionPlaybackMode: SessionPlaybackMode = SessionPlaybackMode.VOD

    /**
     * Copied once at construction. Later changes to the options object do not change expiry.
     */
    private var cacheExpiryMs: Long = prefetchingOptions.cacheExpiryMs

    private var requestParams = SessionRequestParams()

    private val mutex = Mutex()

    private val configCache: ConfigurationCache by coreInjector.instance()

    /**
     * The first read locks the configuration cache and sets `configCacheLocked`, so `close` knows
     * it must unlock. Being lazy, the lock happens at most once per instance.
     */
    private val remoteConfigResult: Pair<RemoteConfiguration, RemoteConfigurationException?> by lazy {
        configCache.lock().also { configCacheLocked = true }
    }

    @Volatile
    private var configCacheLocked = false

    /**
     * The DRM flag is true only when the DRM auth status for the constructor item's asset type is
     * `DrmAuthEnabled`.
     */
    override val addonManager: AddonManager by coreInjector.instance<AddonManagerArgs, AddonManager>(
        arg = AddonManagerArgs(
            precursorAddonManagerDelegate,
            sessionOptions.displayAddonsConfigurationOverride,
            sessionMetadata.obfuscatedProfileIds,
            sessionMetadata.obfuscatedPersonaIds,
            coreInjector.di.direct.instance<OVPService>(),
            coreInjector.di.getDrmAuthStatus(sessionItem.assetType) is DrmAuthStatus.DrmAuthEnabled,
        ),
    )

    /**
     * `ovpErrorOccurred` is handed over as the error callback. OVP failures then reach
     * `onPrecursorError` and may close this session.
     */
    override val sessionContentManager: SessionContentManager by
        coreInjector.instance<SessionContentManagerArgs, SessionContentManager>(
            arg = SessionContentManagerArgs(
                sessionOptions,
                sessionItem,
                sessionMetadata,
                ::ovpErrorOccurred,
            ),
        )

    private val sessionDrmManager: SessionDrmManager by coreInjector.instance()

    private val sessionAdManager: SessionAdManager by coreInjector.instance<SessionAdManagerArgs, SessionAdManager>(
        arg = SessionAdManagerArgs(
            sessionMetadata,
            addonManager,
        ),
    )

    val responseDispatcher: PrecursorResponseDispatcher by
        coreInjector.instance<PrecursorResponseDispatcherArgs, PrecursorResponseDispatcher>(
            arg = PrecursorResponseDispatcherArgs(asyncCoroutineScope),
        )

    /**
     * While non-null, `proceedOrDefer` stores the callback instead of running it.
     * `useCachedResponse` clears it and resumes the stored callback.
     */
    var pendingRequest: PendingRequest? = null

    private var pendingTrigger: PrecursorTrigger? = null

    private var resumeCallback: (() -> Unit)? = null

    private var vacUrlMissing = false

    var adInstructions: OVP.AdInstructions? = null

    var remoteConfigState: PrecursorTask? = null

    @Volatile
    private var initialised = false

    /**
     * Set when a content result arrives. If it is null while the dispatcher holds a response,
     * `cacheStatus` treats the cache as valid.
     */
    private var lastCacheTimeMs: Long? = null

    private var loadJob: Job? = null

    private var lastResult: PrecursorResult? = null

    private var prefetchedCallbackListener: PrecursorEventListener? = null

    /**
     * Set by `close` and cleared only on the empty-cache branch of `prepareSession`. It blocks
     * `launchRequest` and the callback in `proceedOrDefer`.
     */
    private var closed = false

    fun fetchContent(request: SessionRequestParams, useEmbeddedCdm: Boolean) {
        // Every result, whether success, fallback or failure, is stored and timestamped. A failed
        // fetch therefore still restarts the expiry window.
        val onResult: (PrecursorResult) -> Unit = { result ->
            lastResult = result
            lastCacheTimeMs = clock.currentTimeMillis()
        }
        val item = sessionItem
        // A journey context in the request overrides the item's own, but only for OVP items. Other
        // item types are sent unchanged.
        val journeyContext = request.journeyContext
        sessionContentManager.requestContent(
            if (journeyContext != null && item is OvpSessionItem) {
                item.withUpdatedSessionData { it.copy(journeyContext = journeyContext) }
            } else {
                item
            },
            request.options,
            initialised,
            request.extras,
        ) { result: PrecursorResult -> onResult(result) }
    }

    override fun updateSessionOptions(newSessionOptions: SessionOptions) {
        sessionOptions = newSessionOptions
    }

    override fun startAddons() {
        // Calls the same start sequence as `initialiseSession2`, without initialising the addons
        // first.
        val errors = addonManager.sessionWillStart(sessionMetadata.assetMetadata)
        reportStartupOptions()
        // addon start-up errors are not acted on here
        errors.forEach { }
    }

    override fun getResponseFlow() = responseDispatcher.responseFlow()

    /**
     * After this, `launchRequest` and `proceedOrDefer` do nothing until `prepareSession` takes the
     * empty-cache path. The load job is cancelled without waiting. Queued addon calls are dropped,
     * not replayed. The configuration cache is unlocked here once, if it was locked.
     */
    override fun close() {
        closed = true
        // DRM is closed first. The remaining steps clear the deferred request state, the cached
        // result and the listeners.
        sessionDrmManager.drmSession.closeDrm()
        remoteConfigState?.stop()
        pendingRequest = null
        resumeCallback = null
        pendingTrigger = null
        // Cancelled without joining, so a running fetch may still call `onResult` after `close`
        // returns.
        loadJob?.cancel()
        loadJob = null
        responseDispatcher.reset()
        lastResult = null
        listenerState = null
        initialised = false
        precursorAddonManagerDelegate.addonManagerDelegate = null
        precursorAddonManagerDelegate.pendingCalls.clear()
        lastCacheTimeMs = null
        // The flag is cleared before unlocking, so a second `close` does not unlock again.
        if (configCacheLocked) {
            configCacheLocked = false
            configCache.unlock()
        }
    }

    override fun setListener(y1: PrecursorEventListener) {
        this.prefetchedCallbackListener = y1
    }

    override fun isReusable(sessionItem: SessionItem): Boolean {
        // Reuse needs both the same item and a stored response. A matching item whose fetch has
        // not answered yet is not reusable.
        return areTheSame(sessionItem, this.sessionItem) && responseDispatcher.hasResponse()
    }

    override fun getPendingQueue(): Queue<*> {
        return responseDispatcher.pendingQueue()
    }

    override suspend fun initialiseSession2(
        prefetchStage: PrefetchStage,
    ) {
        // The cast throws `ClassCastException` if the switch callable returns anything other than
        // an `InitialConnection`.
        val addonSessionMetadata = AddonSessionMetadata(
            prefetchStage,
            remoteConfigData,
            sessionContentManager.contentMetadata(),
            sessionUuid,
            sessionMetadata.assetMetadata?.videoInitiate,
            sessionMetadata.analyticsCustomProperties ?: emptyMap(),
            initialConnectionProviderRef.invoke() as InitialConnection,
        )
        // Suspends until addon initialisation completes. Only then are addons told the session
        // will start, so they see the initialised state.
        val playoutSession =
            addonManager.initialiseSession(
                sessionItem,
                sessionOptions,
                sessionMetadata.userMetadata,
                addonSessionMetadata,
            ).await()
        // initialisation errors are not acted on here
        playoutSession.initialisationError.forEach { }
        val errors = addonManager.sessionWillStart(sessionMetadata.assetMetadata)
        reportStartupOptions()
        errors.forEach { }
        // Published only after addon start and startup options have been reported, so subscribers
        // can treat it as "addons ready".
        responseDispatcher.publish(PrecursorMilestoneEvent(PrecursorMilestone.AnalyticsAddonsStarted))
    }

    override fun getError(sessionItem: SessionItem): PrefetchedItem? {
        if (areTheSame(sessionItem, this.sessionItem)) {
            // Success and fallback both yield the prefetched item. A failure is only logged, and
            // `null` is returned, as it is for an item that does not match.
            when (val lastResult = lastResult) {
                is PrecursorSuccess -> return lastResult.prefetchedItem
                is PrecursorFallback -> return lastResult.prefetchedItem
                is PrecursorFailure -> Log.e(tag, lastResult.exception) { "Prefetch failed for this session item" }
                else -> Unit
            }
        }
        return null
    }

    override fun dispatchEvent(a: PrecursorEvent) {
        // The prefetched-callback listener hears each event before the constructor listener.
        // Either may be absent.
        prefetchedCallbackListener?.onEvent(a)
        listenerState?.onEvent(a)
    }

    override suspend fun prepareSession(
        sessionItem: SessionItem?,
        addonManagerDelegate: AddonManagerDelegate?,
        requestParams: SessionRequestParams,
        initialised: Boolean,
        sessionPlaybackMode: SessionPlaybackMode,
        precursorState: PrecursorState,
        drmEnabled: Boolean,
        useEmbeddedCdm: Boolean,
    ) {
        // A null delegate leaves any previously attached delegate in place.
        if (addonManagerDelegate != null) {
            precursorAddonManagerDelegate.addonManagerDelegate = addonManagerDelegate
        }
        sessionUuid = uuidService.getRandom()
        this.initialised = initialised
        this.precursorState = precursorState
        this.sessionPlaybackMode = sessionPlaybackMode
        this.requestParams = requestParams
        // `PrecursorStatusEvent.INITIALISED` is sent only when the caller reports the session as
        // initialised. The dispatcher learns the flag either way.
        if (initialised) {
            dispatchEvent(PrecursorStatusEvent.INITIALISED)
        }
        responseDispatcher.setSessionInitialised(this.initialised)

        if (sessionItem != null) {
            // A different item invalidates everything tied to the old one. The load job is joined
            // before its state is cleared, so an old fetch cannot write `lastResult` after the
            // clear.
            if (!areTheSame(sessionItem, this.sessionItem)) {
                responseDispatcher.reset()
                loadJob?.cancelAndJoin()
                pendingRequest = null
                resumeCallback = null
                pendingTrigger = null
                lastResult = null
            }
            this.sessionItem = sessionItem
        }

        // Rechecked on each call. An empty or missing VAC URL later makes `shouldSkipDaiRequest`
        // return true.
        vacUrlMissing = coreInjector.direct
            .instance<AdvertisingConfiguration>()
            .vacUrl.isNullOrEmpty()

        // The expired branch fetches while `closed` still holds, so after `close` it does nothing.
        // Only the empty branch reopens the session before fetching.
        when (cacheStatus) {
            CacheValid -> useCachedResponse()
            CacheExpired -> launchRequest("requestWithExpiredCache") {
                fetchContent(this.requestParams, useEmbeddedCdm)
            }
            CacheEmpty -> {
                closed = false
                launchRequest("requestWithoutCache") {
                    fetchContent(this.requestParams, useEmbeddedCdm)
                }
            }
        }
    }

    /**
     * For example, with `cacheExpiryMs` = 60000 and a result cached at 1000, a check at 61000
     * gives 60000, which is not greater, so the cache is valid. A check at 61001 gives 60001, so
     * it is expired.
     */
    override val cacheStatus: CacheStatus
        get() {
            if (!responseDispatcher.hasResponse()) {
                return CacheEmpty
            }
            val cachedAt = lastCacheTimeMs
            if (cachedAt != null && clock.currentTimeMillis() - cachedAt > cacheExpiryMs) {
                return CacheExpired
            }
            return CacheValid
        }

    private fun ovpErrorOccurred(exception: OvpException) {
        onPrecursorError(exception)
    }

    /**
     * Errors arriving before the session is initialised are ignored. After that, the error event
     * is dispatched and the session is closed.
     */
    fun onPrecursorError(e: Throwable) {
        if (initialised) {
            dispatchEvent(PrecursorErrorEvent(e))
            close()
        }
    }

    /**
     * Runs [callback] unless the session is closed or the call was deferred behind a pending request.
     */
    fun proceedOrDefer(trigger: PrecursorTrigger, callback: (() -> Unit)?) {
        // Blocks the calling thread until the mutex is free. When a request is pending, the
        // trigger and callback are stored and overwrite any earlier deferred pair.
        val proceed = runBlocking {
            mutex.withLock {
                if (pendingRequest == null) {
                    true
                } else {
                    pendingTrigger = trigger
                    resumeCallback = callback
                    false
                }
            }
        }
        // A deferred call returns without running the callback. It runs later only through
        // `resumePending`.
        if (!closed && proceed && callback != null) {
            callback()
        }
    }

    val remoteConfigData: RemoteConfigData
        get() {
            val (remoteConfiguration, failure) = remoteConfigResult
            // A failure whose configuration came from the remote source is labelled "CACHED - "
            // plus its failover code. Any other source gets "DEFAULT - " plus the code. No failure
            // gives null.
            val failoverSource = if (failure != null) {
                val source = if (remoteConfiguration.source == RemoteConfiguration.Source.REMOTE) "CACHED" else "DEFAULT"
                "$source - ${failure.failoverReasonCode}"
            } else {
                null
            }
            // A timestamp is reported only for a configuration from the remote source.
            val timestamp = remoteConfiguration
                .takeIf { it.source == RemoteConfiguration.Source.REMOTE }
                ?.timestamp
                ?.toString()
            val hostname = configuration.remoteConfigSettings?.hostname
            return RemoteConfigData(
                remoteConfiguration.path,
                remoteConfiguration.commitHash,
                timestamp,
                failoverSource,
                hostname.isNullOrEmpty(),
            )
        }

    fun launchRequest(name: String, block: suspend () -> Unit) {
        if (!closed) {
            // Each launch replaces `loadJob` without cancelling the previous job. `close` and an
            // item change can only cancel the latest one.
            loadJob = coroutineScope.launch(CoroutineName(name)) {
                block()
            }.also { it.start() }
        }
    }

    fun shouldSkipDaiRequest(): Boolean {
        // Skipping is the default. The request goes ahead only when the session is initialised, a
        // VAC URL exists, and ad instructions either are absent, resolve to null, or have DAI
        // enabled.
        if (initialised && !vacUrlMissing) {
            val instructions = adInstructions
            if (instructions != null) {
                val resolved = OVP.AdInstructions.orDefaults(instructions)
                if (resolved != null && !resolved.isDaiEnabled) {
                    return true
                }
            }
            return false
        }
        return true
    }

    private fun reportStartupOptions() {
        val startupOptions = sessionOptions
        // Most values are stringified, so a null option becomes "null". `bufferConfiguration` is
        // passed as the object itself.
        val state = buildMap<String, Any?> {
            put("bookmark", startupOptions.startPositionInMilliseconds.toString())
            put("autoPlay", startupOptions.autoPlay.toString())
            put(
                "startingBitRate",
                startupOptions.startingBitRate.toString(),
            )
            put("preferredAudioLang", startupOptions.preferredAudioLang.toString())
            put("preferredSubtitleLang", startupOptions.preferredSubtitleLang.toString())
            put(
                "preferredSubtitleFormat",
                startupOptions.preferredSubtitleFormatType?.name.toString(),
            )
            put("bufferConfiguration", startupOptions.bufferConfiguration)
            put(
                "liveEdgeToleranceMilliseconds",
                startupOptions.liveEdgeToleranceMilliseconds.toString(),
            )
            put("dvrWindowMode", startupOptions.dvrWindowMode.name)
            put("usesManifestManipulator", startupOptions.usesManifestManipulator.toString())
            put("handleAudioFocus", startupOptions.handleAudioFocus.toString())
            // include ABR flags when the strategy is heuristics
            val abrConfig = PlayerSettingOptions.obtainAdaptiveBitrateStrategyConfig(startupOptions)
            // The ABR entry is present only for the heuristics strategy. Its value is the feature
            // flags packed into one bitwise number.
            if (abrConfig.strategy == AdaptiveBitrateStrategy.HEURISTICS) {
                put("abr", AdaptiveBitrateStrategyFeatureFlags.bitwise(abrConfig.flags).toString())
            }
        }
        addonManager.onStartupOptionsChanged(state)
    }

    suspend fun useCachedResponse() {
        // Replays from the first prefetch stage the dispatcher recorded, or from `Initialised` if
        // none was recorded.
        val stage = responseDispatcher.prefetchStages().firstOrNull() ?: PrefetchStage.Initialised
        initialiseSession2(stage)
        // Cached responses are replayed only after addons are initialised, and queued addon calls
        // only after the replay event. This keeps the replay in the same order as a live fetch.
        responseDispatcher.replayResponses()
        dispatchEvent(PrecursorStatusEvent.CACHED_RESPONSE_REPLAYED)
        precursorAddonManagerDelegate.replayPendingCalls()
        // The pending request is cleared under the lock, so a concurrent `proceedOrDefer` either
        // defers before this point or runs directly after it. It never does both.
        mutex.withLock {
            if (pendingRequest != null) {
                pendingRequest = null
                resumePending()
            }
        }
    }

    /**
     * The callback is taken and cleared before launching, so each deferred callback runs at most
     * once. `pendingTrigger` stays set and only names the coroutine.
     */
    fun resumePending() {
        val callback = resumeCallback
        if (callback != null) {
            resumeCallback = null
            loadJob = coroutineScope.launch(CoroutineName("resume after " + pendingTrigger)) {
                callback()
            }.also { it.start() }
        }
    }

    fun startAdSession() {
        // Ad sessions use the `NotApplicable` prefetch stage. The rest of the metadata is built
        // the same way as in `initialiseSession2`.
        val addonSessionMetadata = AddonSessionMetadata(
            PrefetchStage.NotApplicable,
            remoteConfigData,
            sessionContentManager.contentMetadata(),
            sessionUuid,
            sessionMetadata.assetMetadata?.videoInitiate,
            sessionMetadata.analyticsCustomProperties ?: emptyMap(),
            initialConnectionProviderRef.invoke() as InitialConnection,
        )
        sessionAdManager.initialiseAdSession(
            sessionItem,
            sessionOptions,
            sessionMetadata.userMetadata,
            addonSessionMetadata,
        )
    }

    companion object {
        val suppressedStatusCodes = listOf(403, 204)

        /**
         * Shared by all instances and incremented atomically, so concurrently built sessions still
         * get distinct tags.
         */
        private val instanceCounter = AtomicInteger(1)
    }
}
