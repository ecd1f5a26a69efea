/*
 * Bridges the web page's JavaScript to native Android code: each @JavascriptInterface method
 * either returns device, build or player values, or parses JSON arguments with Gson and forwards
 * commands to CoreVideoPlayer or the WebView. Bridge calls arrive on a background thread, not the
 * main thread. Most player and view work is therefore posted through mainHandler via onMainThread,
 * and some of it is dropped when isMainActivityInForeground is false at run time. Most bridge
 * methods wrap their body in execute, which logs and rethrows any throwable. Fully-drawn reporting
 * shares state across threads: handleFullyDrawn reports to the OS while the activity is in
 * foreground, otherwise defers until setMainActivityInForeground retries, and fires
 * onCompletedLoaded at most once.
 */
package com.fenrario.dortano.web

import advertising.advertisingInfo
import app.diagnostics.AppInstallInfo
import monitoring.AppMonitoringTool
import update.UpdateController

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.util.Log
import android.webkit.JavascriptInterface

import androidx.core.util.Pair

import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import com.fenrario.dortano.App
import com.fenrario.dortano.player.CoreVideoPlayer
import com.fenrario.dortano.capabilities.PlayerCapabilitySettings
import com.fenrario.dortano.player.data.CTVNativeLoadData
import com.fenrario.dortano.player.data.PlayoutRect
import com.fenrario.dortano.util.ActivityLifecycleListener
import com.fenrario.dortano.util.Logger
import com.fenrario.dortano.util.Prefs
import com.fenrario.dortano.util.PrefsKeys
import com.fenrario.dortano.util.ResilienceManager
import com.fenrario.dortano.util.Version
import com.fenrario.dortano.util.performance.PerformanceMetric
import com.sky.core.player.addon.common.ads.NonLinearAdData
import com.sky.core.player.sdk.common.AdaptiveBitrateStrategy
import com.sky.core.player.sdk.common.AdaptiveBitrateStrategyFeatureFlags

import java.lang.reflect.InvocationTargetException
import java.util.Objects
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Interface exposed to the web application. Serves as the interface to call native code (e.g. video playback)
 *
 * @constructor Creates a new web interface
 *
 * @property activity Main activity
 * @property coreVideoPlayer Player used for video playback
 * @property onCompletedLoaded Called when the initial page has been fully loaded and shown to the user
 */
@Instrumented
class WebInterface(
    private val activity: Activity,
    private val webView: XTVWebView,
    private val coreVideoPlayer: CoreVideoPlayer,
    private val onCompletedLoaded: () -> Unit
) {
    /**
     * Bound to the activity's main looper; tasks posted through onMainThread run here one after
     * another in posting order, so player commands keep the order in which the page issued them.
     */
    private val mainHandler = Handler(activity.mainLooper)
    /**
     * Guards onCompletedLoaded: compareAndSet in handleFullyDrawn lets only the first fully-drawn
     * report, from either reportFullyDrawn overload, invoke the callback, even when two bridge
     * calls race.
     */
    private val onCompletedLoadedReported = AtomicBoolean(false)
    /**
     * Built on first access, which only showUpdatePrompt makes, so no controller is created in
     * sessions that never show the prompt.
     */
    private val updateController: UpdateController by lazy { UpdateController(activity) }
    /**
     * Shared parser for the JSON arguments and results below; getDeviceInfo creates its own Gson
     * instead.
     */
    private val gson: Gson = Gson()

    /**
     * Volatile because bridge methods read it on the bridge thread, posted tasks read it on the
     * main thread, and setMainActivityInForeground writes it.
     */
    @Volatile
    private var isMainActivityInForeground: Boolean = true
    /**
     * Set when a fully-drawn report comes while the activity is in background;
     * setMainActivityInForeground then retries, and reportFullyDrawnToOS clears it once the report
     * goes through.
     */
    private var callFullyDrawnWithOnResume: Boolean = false

    companion object {
        private const val TAG = "WebInterface"
        private const val TAG_PLAYBACK = "$TAG.Playback"
        private const val ATV_PLATFORM = "AndroidTV"
        private const val TRACK_SEPARATOR = ":"
        /**
         * is4k60fpsAllowed calls isLessOrEqualsThan on this floor with the version parsed from
         * getVersionCoreSDK as the argument.
         */
        private val MIN_4K_60FPS_CVSDK_VERSION = Version(32, 0, 2)
    }

    /**
     * Runs [block]; any throwable is logged together with the calling method and rethrown
     */
    private inline fun <T> execute(block: () -> T): T {
        try {
            return block()
        } catch (e: Throwable) {
            // Because execute and its block are inlined, no frame for execute appears in this
            // trace; the frame at index 2 supplies the class and method names that are logged.
            val element = Thread.currentThread().stackTrace[2]
            Logger.error("JavascriptInterfaceHelper", "${element.className}: ${element.methodName}", e)
            // The same throwable is rethrown after logging, so execute adds a log entry but
            // changes no result or exception type.
            throw e
        }
    }

    /**
     * Splits "track:item" into (track, item). For example, "2:5" gives (2, 5) and a bare "7" gives
     * (0, 7). "x" gives (0, 0), and "2:y" gives (2, 0) because the track was assigned before the
     * item failed.
     */
    private fun getParsedTracks(trackId: String): Pair<Int, Int> {
        var parsedAudioTrack = 0
        var parsedIndex = 0
        try {
            if (trackId.contains(TRACK_SEPARATOR)) {
                val tracks = trackId
                    .split(TRACK_SEPARATOR.toRegex())
                    .toTypedArray()
                // Only the first two parts are read, so "1:2:3" yields (1, 2); "4:" splits into
                // "4" and an empty part, which fails in toInt and ends as (4, 0).
                parsedAudioTrack = tracks[0].toInt()
                parsedIndex = tracks[1].toInt()
            } else {
                // parsedAudioTrack = 0 [unless overwritten]
                parsedIndex = trackId.toInt()
            }
        } catch (ex: Exception) {
            // A failure resets only the item index; parsedAudioTrack keeps any value it already
            // got.
            parsedIndex = 0
        }

        return Pair(parsedAudioTrack, parsedIndex)
    }

    /**
     * Common path for both reportFullyDrawn overloads. The OS report is posted to the main thread,
     * and the remaining steps run on the calling thread without waiting for it: the monitoring
     * event, the restart counter reset, the one-time callback and stopping startup measurements.
     */
    private fun handleFullyDrawn(routeUrl: String?) {
        onMainThread {
            reportFullyDrawnToOS()
        }

        // Stays null when no route is given, so the event from the no-argument reportFullyDrawn
        // carries no attributes.
        var attributes: Map<String, Any?>? = null
        routeUrl?.let { url ->
            val route = url.split("/")[0]
            // Only the text before the first slash is reported, e.g. "home/rail/3" gives "home";
            // an empty route or one starting with "/" gives "".
            val routeAttribute = "fullyDrawnRoute" to route
            // Read before the reset below, so the event records the attempt count that led to this
            // successful draw.
            val attemptsAttribute = "restartAttempt" to ResilienceManager.getRestartAttemptCount()
            attributes = mapOf(routeAttribute, attemptsAttribute)
        }

        AppMonitoringTool.reportEvent(PerformanceMetric.ActivityIsFullyDrawn, attributes)

        // The page has been fully drawn, so the restart attempts counter is reset
        ResilienceManager.resetRestartAttemptsCounter()

        if (onCompletedLoadedReported.compareAndSet(false, true)) {
            onCompletedLoaded()
        }

        // Unlike onCompletedLoaded, this runs on every fully-drawn report, not just the first.
        App.startupMeasurements.stopMeasurements()
    }

    private fun parseNativeLoadData(nativeLoadDataJson: String): CTVNativeLoadData {
        return gson.fromJson(nativeLoadDataJson, CTVNativeLoadData::class.java)
    }

    private fun logPlayback(method: String, json: String, parsedNativeLoadData: CTVNativeLoadData) {
        Logger.info("$TAG_PLAYBACK.$method", json, parsedNativeLoadData.asMap())
    }

    /**
     * With runOnlyInForeground, the flag is checked when the task runs, not when it is posted, so
     * a command queued just before the activity leaves the foreground is silently dropped.
     */
    private fun onMainThread(runOnlyInForeground: Boolean = false, block: () -> Unit) {
        mainHandler.post {
            if (runOnlyInForeground && !isMainActivityInForeground) return@post
            block()
        }
    }

    /**
     * Called from a main-thread task in handleFullyDrawn and from setMainActivityInForeground. In
     * background it only records the pending report instead of calling Activity.reportFullyDrawn.
     */
    private fun reportFullyDrawnToOS() {
        if (isMainActivityInForeground) {
            activity.reportFullyDrawn()
            Log.println(Log.INFO, TAG, "ATV: fully drawn com.example.tvapp")
            callFullyDrawnWithOnResume = false
        } else {
            callFullyDrawnWithOnResume = true
        }
    }

    /**
     * The flag is updated before the retry, so a pending report goes to the OS when this is called
     * with true. A call with false while a report is pending just sets the pending flag again.
     */
    fun setMainActivityInForeground(appInForeground: Boolean) {
        isMainActivityInForeground = appInForeground
        if (callFullyDrawnWithOnResume) {
            reportFullyDrawnToOS()
        }
    }

    // region Interface for web: fields
    /**
     * Indicates if infinite DVR should be offered in UI
     */
    @JavascriptInterface
    fun isInfiniteDvrEnabled(): Boolean {
        return true
    }

    /**
     * Indicates if prefetch should be offered in UI
     */
    @JavascriptInterface
    fun isPrefetchEnabled(): Boolean {
        return true
    }
    // endregion

    // region REMOTE

    /**
     * Returns unique ID of application usable in the backend,
     * e.g. "com.example.tvapp"
     */
    @JavascriptInterface
    fun getApplicationId(): String {
        return "com.example.tvapp"
    }

    /**
     * Gets the application version name
     */
    @JavascriptInterface
    fun getVersion(): String {
        // Same literal as xtvClientVersion in getDeviceInfo, so both must change together.
        return "6.9.300"
    }

    /**
     * Returns Git revision hash
     */
    @JavascriptInterface
    fun getVersionGit(): String {
        return "ccb2490d"
    }

    /**
     * Returns Core Video Player SDK version
     */
    @JavascriptInterface
    fun getVersionCoreSDK(): String {
        // is4k60fpsAllowed parses this string and getDeviceInfo repeats it as coreSdkVersion, so
        // all three must stay in step.
        return "51.6.0"
    }

    /**
     * Returns device info which includes information about device including its version
     */
    @JavascriptInterface
    fun getDeviceInfo(): String = execute {
        // isFire and getDeviceId have their own execute wrappers, so a failure in one of them is
        // logged twice, once for the inner method and once for getDeviceInfo. isAppInForeground
        // comes from ActivityLifecycleListener, not from isMainActivityInForeground.
        val info = DeviceInfo(
            applicationId = getApplicationId(),
            device = Build.DEVICE,
            brand = Build.BRAND,
            model = Build.MODEL,
            systemModel = Build.MODEL,
            product = Build.PRODUCT,
            deviceIsFire = isFire(),
            manufacturer = Build.MANUFACTURER,
            deviceId = getDeviceId(),
            xtvClientVersion = "6.9.300",
            coreSdkVersion = "51.6.0",
            isAppInForeground = !ActivityLifecycleListener.isAppInBackground()
        )
        Gson().toJson(info)
    }

    @JavascriptInterface
    fun getModel(): String = execute {
        Build.MODEL
    }

    @JavascriptInterface
    fun getProduct(): String = execute {
        Build.PRODUCT
    }

    @JavascriptInterface
    fun getBrand(): String = execute {
        Build.BRAND
    }

    @JavascriptInterface
    fun getManufacturer(): String = execute {
        Build.MANUFACTURER
    }

    @JavascriptInterface
    fun getDevice(): String = execute {
        Build.DEVICE
    }

    @JavascriptInterface
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun getPlayerCapabilities(): String = execute {
        // The capability string is logged and returned as the player produced it; nothing is
        // parsed here.
        val capabilities = coreVideoPlayer.onPlayerCapabilitiesRequested()
        Logger.info("$TAG_PLAYBACK.capabilities", capabilities)
        capabilities
    }

    /**
     * Returns JSON of the full screen playout rect
     */
    @JavascriptInterface
    fun getFullScreenPlayoutRect(): String = execute {
        // Serialized with Gson, so the page receives the rect's fields as a JSON object.
        val playoutRect = coreVideoPlayer.getFullScreenPlayoutRect()
        gson.toJson(playoutRect)
    }

    /**
     * Get Device id
     * @return device id
     */
    @JavascriptInterface
    fun getDeviceId(): String = execute {
        // A missing install id yields an empty string rather than null, since orEmpty replaces the
        // null from the safe call.
        AppInstallInfo.lazyInstance.value?.toString().orEmpty()
    }

    @JavascriptInterface
    fun getDeeplinkParam(): String? = execute {
        // Read directly from the WebView's holder; a null value reaches the page as the declared
        // String? result.
        webView.deeplinkParam.get()
    }

    /**
     * Sets callback
     */
    @JavascriptInterface
    fun setCallback(callback: String?) {
        execute {
            // Handed to the WebView as is; no check is made on the value here.
            webView.setCallback(callback)
        }
    }

    @JavascriptInterface
    fun dismissSplashScreen() {
        execute {
            // Dismissal touches views, so it is posted to the main thread instead of running on
            // the bridge thread.
            onMainThread {
                webView.dismissSplashScreen()
            }
        }
    }

    @JavascriptInterface
    fun is4k60fpsAllowed(): Boolean = execute {
        val currentCvPlayerSdkVersion = Version.fromString(getVersionCoreSDK())
        MIN_4K_60FPS_CVSDK_VERSION.isLessOrEqualsThan(currentCvPlayerSdkVersion)
    }

    @JavascriptInterface
    fun isStreamStartTimeCorrect(): Boolean {
        return true
    }

    @JavascriptInterface
    fun isFire(): Boolean = execute {
        webView.isFire()
    }

    @JavascriptInterface
    fun isVoiceGuidanceEnabled(): Boolean = execute {
        webView.isVoiceGuidanceEnabled()
    }

    @JavascriptInterface
    fun getLaunchSource(): String = execute {
        // Unlike getDeeplinkParam, the result here is declared non-null.
        webView.launchSource.get()
    }
    // endregion

    // region REMOTE - player

    @JavascriptInterface
    fun loadPrefetch(prefetchId: Long, deviceCapabilitySettingsJson: String?) {
        execute {
            Logger.info("$TAG_PLAYBACK.loadPrefetch", "prefetchId=$prefetchId, deviceCapabilitySettingsJson=$deviceCapabilitySettingsJson")

            // A null string gives null settings; malformed JSON makes Gson throw inside execute,
            // so nothing is posted.
            val deviceCapabilitySettings =
                if (deviceCapabilitySettingsJson == null) {
                    null
                } else {
                    gson.fromJson(deviceCapabilitySettingsJson, PlayerCapabilitySettings::class.java)
                }

            // Foreground-gated like load, so a prefetch load queued while the activity is in
            // background is dropped when the task runs.
            onMainThread(true) {
                coreVideoPlayer.load(prefetchId, deviceCapabilitySettings)
            }
        }
    }

    /**
     * Parses and logs on the bridge thread, then posts the load. The returned Boolean is the
     * foreground state read now, and the posted task checks it again when it runs, so true does
     * not promise that the load happened.
     */
    @JavascriptInterface
    fun load(nativeLoadDataJson: String): Boolean = execute {
        val nativeLoadData = parseNativeLoadData(nativeLoadDataJson)
        logPlayback("load", nativeLoadDataJson, nativeLoadData)
        onMainThread(true) {
            coreVideoPlayer.load(nativeLoadData)
            // Applied after load in the same main-thread task, and only when the page supplied a
            // rect.
            nativeLoadData.custom.playoutRect
                ?.let { playoutRect -> coreVideoPlayer.setPlayoutRect(playoutRect) }
        }
        isMainActivityInForeground
    }

    @JavascriptInterface
    fun evict(prefetchId: Long) {
        execute {
            // Not foreground-gated; like pause and stop, an eviction queued in background still
            // runs.
            onMainThread {
                coreVideoPlayer.cancelPrefetch(prefetchId)
            }
        }
    }

    @JavascriptInterface
    fun preFetch(prefetchId: Long, nativeLoadDataJson: String) {
        execute {
            val nativeLoadData = parseNativeLoadData(nativeLoadDataJson)
            logPlayback("preFetch", nativeLoadDataJson, nativeLoadData)
            // Unlike load and loadPrefetch, prefetch is not foreground-gated.
            onMainThread {
                coreVideoPlayer.prefetch(prefetchId, nativeLoadData)
            }
        }
    }

    @JavascriptInterface
    fun play(): Boolean = execute {
        // Same contract as load: gated by the foreground flag when the task runs, while the result
        // is the flag as read at call time.
        onMainThread(true) {
            coreVideoPlayer.play()
        }
        isMainActivityInForeground
    }

    @JavascriptInterface
    fun pause() {
        execute {
            onMainThread {
                coreVideoPlayer.pause()
            }
        }
    }

    @JavascriptInterface
    fun stop() {
        execute {
            onMainThread {
                coreVideoPlayer.stop()
                // Runs after stop in the same task, so the player is already stopped before any
                // exit the WebView performs.
                webView.performExitApplicationIfNeeded("WebView.stop")
            }
        }
    }

    @JavascriptInterface
    fun exitApplication() {
        execute {
            onMainThread {
                // The string is a caller label for the WebView, built from TAG.
                webView.requestExitApplication("$TAG.exitApplication")
            }
        }
    }

    /**
     * [position] is absolute position
     */
    @JavascriptInterface
    fun seek(position: Float) {
        execute {
            onMainThread {
                // The value is scaled by 1000 and truncated toward zero, e.g. 12.3456 becomes
                // 12345, so seekTo receives thousandths of the page's unit.
                coreVideoPlayer.seekTo((position * 1000).toLong())
            }
        }
    }

    /**
     * [maxWidth] maximum width of video stream in pixels
     * [maxHeight] maximum height of video stream in pixels
     */
    @JavascriptInterface
    fun setMaximumResolution(maxWidth: Int, maxHeight: Int) {
        // No range check happens here; the values go straight to the player on the main thread.
        execute {
            onMainThread {
                coreVideoPlayer.setMaximumResolution(maxWidth, maxHeight)
            }
        }
    }

    /**
     * [maxBitrateBps] bitrate limit in bits / second
     */
    @JavascriptInterface
    fun setMaximumBitrate(maxBitrateBps: Long) {
        execute {
            onMainThread {
                coreVideoPlayer.setMaximumBitrate(maxBitrateBps)
            }
        }
    }

    /**
     * [startingBitrateBps] starting bitrate in bits / second
     */
    @JavascriptInterface
    fun setStartingBitrate(startingBitrateBps: Long) {
        execute {
            onMainThread {
                coreVideoPlayer.setStartingBitrate(startingBitrateBps)
            }
        }
    }

    /**
     * [minBitrateBps] bitrate limit in bits / second
     */
    @JavascriptInterface
    fun setMinimumBitrate(minBitrateBps: Long) {
        // No-op
    }

    /**
     * [tunnelMode] string describing tunneling mode
     */
    @JavascriptInterface
    fun setTunnelMode(tunnelMode: String) {
        // No-op
    }

    @JavascriptInterface
    fun shownNonLinearAd(nonLinearAdJson: String) {
        execute {
            // Each of the three non-linear ad methods parses on the bridge thread and posts only
            // the player call, so a malformed payload fails inside execute before anything is
            // posted.
            val nonLinearAdData: NonLinearAdData = gson.fromJson(nonLinearAdJson, NonLinearAdData::class.java)
            onMainThread {
                coreVideoPlayer.shownNonLinearAd(nonLinearAdData)
            }
        }
    }

    @JavascriptInterface
    fun endedNonLinearAd(nonLinearAdJson: String) {
        execute {
            val nonLinearAdData: NonLinearAdData = gson.fromJson(nonLinearAdJson, NonLinearAdData::class.java)
            onMainThread {
                coreVideoPlayer.endedNonLinearAd(nonLinearAdData)
            }
        }
    }

    @JavascriptInterface
    fun consumeNonLinearAd(nonLinearAdJson: String) {
        execute {
            val nonLinearAdData: NonLinearAdData = gson.fromJson(nonLinearAdJson, NonLinearAdData::class.java)
            onMainThread {
                coreVideoPlayer.consumeNonLinearAd(nonLinearAdData)
            }
        }
    }

    @JavascriptInterface
    fun getSupportedAudioCodecs(): String? = execute {
        // Logged and returned unchanged, including a null from the player.
        val supportedAudioCodecsJson = coreVideoPlayer.getSupportedAudioCodecs()
        Logger.info("$TAG_PLAYBACK.getSupportedAudioCodecs", supportedAudioCodecsJson)
        supportedAudioCodecsJson
    }

    @JavascriptInterface
    fun setParallelAudioTracks(parallelAudioTracks: Long) {
        execute {
            onMainThread {
                coreVideoPlayer.setParallelAudioTracks(parallelAudioTracks)
            }
        }
    }

    /**
     * [verticalPositionOffsetInPixels] vertical offset of the subtitles in pixels
     */
    @JavascriptInterface
    fun setSubtitleOffset(verticalPositionOffsetInPixels: Int) {
        execute {
            onMainThread {
                coreVideoPlayer.setSubtitleOffset(verticalPositionOffsetInPixels)
            }
        }
    }

    /**
     * [subtitleAppearance] is a string parsed from json with customization properties
     */
    @JavascriptInterface
    fun setSubtitleAppearance(subtitleAppearance: String) {
        execute {
            onMainThread {
                // The JSON string is passed on unparsed; any parsing is left to CoreVideoPlayer.
                coreVideoPlayer.setSubtitleAppearance(subtitleAppearance)
            }
        }
    }

    /**
     * [playoutRectJson] is a string parsed from json with properties to set
     */
    @JavascriptInterface
    fun setPlayoutRect(playoutRectJson: String) {
        execute {
            // Parsed before posting, so a malformed rect fails on the bridge thread and the player
            // is not touched.
            val playoutRect: PlayoutRect = gson.fromJson(playoutRectJson, PlayoutRect::class.java)
            onMainThread {
                coreVideoPlayer.setPlayoutRect(playoutRect)
            }
        }
    }

    @JavascriptInterface
    fun setMute(isMuted: Boolean) {
        execute {
            onMainThread {
                coreVideoPlayer.setMute(muted = isMuted)
            }
        }
    }

    /**
     * @param trackId "[ID of audioTrack]:[ID of audioTrackItem]"
     * For compatibility when using single integer,
     * audioTrack is set to 0 as if full ID was "0:[trackId]"
     */
    @JavascriptInterface
    fun setAudioTrack(trackId: String) {
        execute {
            // See getParsedTracks: "1:3" selects track 1, item 3, while a bare "3" selects track
            // 0, item 3.
            val parsedTracks = getParsedTracks(trackId)
            onMainThread {
                coreVideoPlayer.setAudioTrack(parsedTracks.first, parsedTracks.second)
            }
        }
    }

    /**
     * @param trackId "[ID of textTrack]:[ID of textTrackItem]"
     * For compatibility when using single integer,
     * textTrack is set to 0 as if full ID was "0:[trackId]"
     */
    @JavascriptInterface
    fun setTextTrack(trackId: String) {
        execute {
            // Same parsing as setAudioTrack, so a bad item index falls back to 0 instead of
            // failing.
            val parsedTracks = getParsedTracks(trackId)
            onMainThread {
                coreVideoPlayer.setTextTrack(parsedTracks.first, parsedTracks.second)
            }
        }
    }

    @JavascriptInterface
    fun disableSubtitles() {
        execute {
            onMainThread {
                coreVideoPlayer.disableSubtitles()
            }
        }
    }

    @JavascriptInterface
    fun setAdaptiveBitrateStrategy(adaptiveBitrateStrategyJson: String) {
        execute {
            // Parse failures do not reach execute: the player gets AdaptiveBitrateStrategy.DEFAULT
            // and the error is logged. Only an exception from the fallback call itself propagates.
            try {
                val adaptiveBitrateStrategy: AdaptiveBitrateStrategy = gson.fromJson(adaptiveBitrateStrategyJson, AdaptiveBitrateStrategy::class.java)
                coreVideoPlayer.setAdaptiveBitrateStrategy(adaptiveBitrateStrategy)
            } catch (e: Exception) {
                coreVideoPlayer.setAdaptiveBitrateStrategy(AdaptiveBitrateStrategy.DEFAULT)
                Logger.error(TAG, "setAdaptiveBitrateStrategy - parsing error for $adaptiveBitrateStrategyJson Will use AdaptiveBitrateStrategy.DEFAULT", e)
            }
        }
    }

    @JavascriptInterface
    fun setAdaptiveBitrateStrategyFeatureFlags(flags: Int) {
        execute {
            // Starts from an empty flag set and lets bitwise apply the integer mask to it; that
            // same set object is then handed to the player.
            val featureFlagsEnum = AdaptiveBitrateStrategyFeatureFlags.none()
            AdaptiveBitrateStrategyFeatureFlags.bitwise(featureFlagsEnum, flags)
            Objects.toString(featureFlagsEnum)
            coreVideoPlayer.setAdaptiveBitrateStrategyFeatureFlags(featureFlagsEnum)
        }
    }

    @JavascriptInterface
    fun clearToken() {
        // apply writes to disk asynchronously but updates the in-memory preferences at once, so a
        // read right after sees no token.
        with(Prefs.preferences.edit()) {
            remove(PrefsKeys.OAUTH_TOKEN.key)
            apply()
        }
    }

    @JavascriptInterface
    fun storeToken(token: String) {
        // Uses the same OAUTH_TOKEN key that clearToken removes.
        Prefs.set(PrefsKeys.OAUTH_TOKEN.key, token)
    }

    @JavascriptInterface
    fun showUpdatePrompt() {
        execute {
            // This first access builds the lazy controller; the prompt task goes to the
            // controller's own handler, not mainHandler.
            val controller = updateController
            controller.handler.post(controller.showPromptTask)
        }
    }

    /**
     * Method called from JS to notify android it should call activity.reportFullyDrawn()
     */
    @JavascriptInterface
    fun reportFullyDrawn() {
        execute {
            // Without a route, the monitoring event from handleFullyDrawn carries no attributes.
            handleFullyDrawn(null)
        }
    }

    @JavascriptInterface
    fun reportFullyDrawn(routeUrl: String) {
        execute {
            handleFullyDrawn(routeUrl)
        }
    }

    @JavascriptInterface
    fun getAdvertisingInfo(): String = execute {
        advertisingInfo(activity, gson)
    }

    @JavascriptInterface
    fun restartWebView(query: String?) {
        execute {
            onMainThread {
                // Each restart request gets a new random id, sent as ARG_RESTART_WEB_VIEW_REQUEST
                // together with the query as ARG_RESTART_QUERY.
                val newId = UUID.randomUUID().toString()
                Logger.error("$TAG.restartWebView", "restart query: $query")
                // If the package has no launch intent, nothing is started, yet the process still
                // exits below.
                activity.packageManager.getLaunchIntentForPackage(activity.packageName)?.let { startIntent ->
                    startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startIntent.putExtra("ARG_RESTART_WEB_VIEW_REQUEST", newId)
                    startIntent.putExtra("ARG_RESTART_QUERY", query)
                    activity.startActivity(startIntent)
                }
                // Ends the process right after startActivity; CLEAR_TASK with NEW_TASK makes the
                // launched activity start a fresh task in place of the old one.
                Runtime.getRuntime().exit(0)
            }
        }
    }

    @JavascriptInterface
    fun onSessionUnload(sessionId: String) {
        execute {
            // Only logs the session id; no state changes.
            Logger.info("$TAG.onSessionUnload", "JS session unloaded: $sessionId")
        }
    }

    // endregion
}
