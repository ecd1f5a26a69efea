/*
 * Forwards player, session and ad callbacks to a ConvivaAnalyticsWrapper as state reports,
 * content-info updates or named events. Many handlers read what they send from currentMetadata(),
 * the metadata the MetadataAddon base builds through the adapter, and not from their own
 * arguments. A few private flags track load state, ad break and ad position, so the same pause,
 * play, warning, error or position callback is reported differently depending on what came before.
 * Starting or ending the user-input wait starts the analytics session or resets its playback
 * state. A killed, errored or naturally ended session releases the wrapper.
 */
package com.sky.core.player.sdk.addon.conviva

import addonbase.MetadataAddon

import tracks.AudioTrack
import tracks.TextTrack

import playout.PlayoutResponse

import sessiondata.AdaptiveTrackSelectionInfo
import sessiondata.SessionItem
import sessiondata.SessionOptions
import sessiondata.UserMetadata

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.sky.core.player.addon.common.session.AddonName
import com.sky.core.player.addon.common.session.PrefetchStage
import com.sky.core.player.sdk.addon.conviva.data.ConvivaMetadata
import com.sky.core.player.sdk.addon.metadata.AddonMetadataAdapter
import com.sky.core.player.sdk.common.ovp.PlaybackType

import playererror.ImmersiveOffersDestination
import playererror.PlayerWarning

import videoquality.ImmersiveOffersViewModel

import ads.AdBreakData
import ads.BrowseIntent

import adcue.AdCue

import addonerror.AddonError

import asset.AssetMetadata

import device.DeviceHealth
import device.DisplayProperties
import device.ExternalScreen
import device.MediaRouteInfo
import device.TimedMetaData

import playerstate.PlayerState

import sessionmetadata.SessionMetadata

import startup.RetryMode
import startup.StartupMilestone

import startuptime.VideoStartUpTime

import timeformat.TimeFormatter

import kotlin.properties.Delegates

/**
 * ConvivaAddon implementation that proxies Player callbacks to the [ConvivaAnalyticsWrapper] instance.
 */
@Instrumented
class ConvivaAddon(
    convivaAnalytics: ConvivaAnalyticsWrapper,
    private val audioTrackChangeInducedBufferingWorkaround: AudioTrackChangeInducedBufferingWorkaround,
    metadataAdapter: AddonMetadataAdapter<ConvivaMetadata>,
    private val shouldReportTimedMetadata: Boolean
) : MetadataAddon<ConvivaMetadata, AddonMetadataAdapter<ConvivaMetadata>>(metadataAdapter) {

    override fun name() = AddonName.Conviva.instanceName

    //region Addon Instance

    private val analytics = convivaAnalytics

    /**
     * Log tag used only when onStartupMilestone drops a milestone.
     */
    private val tag = ConvivaAddon::class.simpleName

    /**
     * Goes from Loading to AutoPaused on the first pause, or straight to Loaded on the first play.
     * Nothing sets it back to Loading, so the special first-pause handling runs at most once per
     * addon instance.
     */
    private var playbackLoadState = PlaybackLoadState.Loading
    private var lastPlayheadMillis = 0L
    private var isSeeking = false
    /**
     * True between onReportAdBreakStarted and onAdBreakEnded. It changes how first pauses,
     * warnings, fatal errors and auto-pause recovery are reported.
     */
    private var inAdBreak = false
    /**
     * Together with inAd and lastAdPosition, this makes reportAdStart fire once per ad, on the
     * first position update that differs from the one before. resetAdState clears all three.
     */
    private var adProgressReported = false
    private var inAd = false
    private var lastAdPosition: Long? = null
    /**
     * Last additionalMetadata seen by updateTrackInfo, compared so that unchanged track info is
     * not resent.
     */
    private var lastTrackInfo: Map<String, Any?>? = null

    /**
     * Acts only on a real change. False to true starts the analytics session, and true to false
     * resets playback state. Setting the same value again does nothing, so repeated wait signals
     * don't start extra sessions.
     */
    private var isWaitingForUserInput by Delegates.observable(false) { _, oldValue, newValue ->
        if (newValue == oldValue) return@observable

        if (newValue) {
            analytics.startSession()
        } else {
            analytics.resetPlaybackState()
        }
    }

    /**
     * Turning the text track off is sent as the same TextTrackChanged event, with a disabled flag
     * in place of track attributes.
     */
    private fun sendTextTrackDisabled() {
        analytics.sendEvent(
            ConvivaEvent.TextTrackChanged.eventName, mapOf("disabled" to "true")
        )
    }

    /**
     * Every state report passes through here, so the audio-track workaround sees each state before
     * it is mapped by DownloadsEvents.toConvivaPlayerState and sent.
     */
    private fun reportPlayerState(playerState: PlayerState) {
        audioTrackChangeInducedBufferingWorkaround.onPlayerStateChanged(playerState)
        analytics.reportPlayerState(DownloadsEvents.toConvivaPlayerState(playerState))
    }

    /**
     * Sends only the message, with current playback metadata. It is used for fatal errors in an ad
     * break and for ad errors, while reportErrorDetails carries the full detail.
     */
    private fun reportError(errorMetadata: ConvivaMetadata.PlayerErrorMetadata) {
        analytics.reportError(errorMetadata.errorMessage, currentMetadata().playbackMetadata)
    }

    /**
     * Muted errors are dropped entirely. Otherwise content info is updated first, then the
     * optional diagnostics event is sent, and the player error comes last.
     */
    private fun reportErrorDetails(errorMetadata: ConvivaMetadata.PlayerErrorMetadata) {
        if (!errorMetadata.isMuted) {
            analytics.updateContentInfo(errorMetadata.errorMetadata)
            errorMetadata.diagnostics?.let {
                analytics.sendEvent(
                    ConvivaEvent.Diagnostics.eventName,
                    mapOf(
                        "isTransient" to it.isTransient,
                        "isRecoverable" to it.isRecoverable,
                        "diagnosticInfo" to it.info
                    )
                )
            }
            analytics.reportPlayerError(errorMetadata.errorMessage, errorMetadata.isFatal)
        }
    }

    /**
     * Clears only per-ad progress; inAdBreak is left to the break start and end handlers.
     */
    private fun resetAdState() {
        adProgressReported = false
        inAd = false
        lastAdPosition = null
    }
    //endregion

    //region Events

    override fun initialiseAddon(
        sessionItem: SessionItem,
        sessionOptions: SessionOptions?,
        userMetadata: UserMetadata?,
        sessionMetadata: SessionMetadata
    ): Boolean = true

    /**
     * A first play after an auto-pause outside an ad break ends the user-input wait. Example:
     * Loading, then a pause outside a break sets AutoPaused and starts the wait; the next play
     * ends the wait and sets Loaded. Every call reports PLAYING regardless.
     */
    override fun nativePlayerWillPlay() {
        if (playbackLoadState != PlaybackLoadState.Loaded) {
            if (playbackLoadState == PlaybackLoadState.AutoPaused && !inAdBreak) {
                isWaitingForUserInput = false
            }
            playbackLoadState = PlaybackLoadState.Loaded
        }
        reportPlayerState(PlayerState.PLAYING)
    }

    /**
     * Only a pause while still Loading is special. Any later pause, including one after
     * AutoPaused, just reports PAUSED.
     */
    override fun nativePlayerWillPause() {
        if (playbackLoadState == PlaybackLoadState.Loading) {
            if (inAdBreak) {
                // A first pause during an ad break is reported as a play/pause pair
                reportPlayerState(PlayerState.PLAYING)
                reportPlayerState(PlayerState.PAUSED)
            } else {
                // A first pause outside an ad break means playback waits for the user
                isWaitingForUserInput = true
            }
            // Set in both branches so this first-pause path cannot run again.
            playbackLoadState = PlaybackLoadState.AutoPaused
        } else {
            reportPlayerState(PlayerState.PAUSED)
        }
    }

    override fun nativePlayerWillStop() =
        reportPlayerState(PlayerState.STOPPED)

    /**
     * Clears the flag set by nativePlayerWillSeek and reports buffering duration with the landing
     * position.
     */
    override fun nativePlayerDidSeek(positionInMs: Long) {
        isSeeking = false
        analytics.reportBufferingDuration(positionInMs)
    }

    /**
     * Keeps the workaround's delay in step with the playhead. The tag value comes from metadata,
     * not from the argument.
     */
    override fun playbackCurrentTimeChanged(currentTimeInMillis: Long, currentTimeWithoutSSAIinMillis: Long) {
        lastPlayheadMillis = currentTimeInMillis
        audioTrackChangeInducedBufferingWorkaround.setDelayMillis(currentTimeInMillis)
        analytics.setCustomTag("Conviva.playback_head_time", currentMetadata().playbackPosition)
    }

    override fun nativePlayerIsBuffering() {
        reportPlayerState(PlayerState.BUFFERING)
    }

    override fun nativePlayerWillSeek(positionInMs: Long) {
        isSeeking = true
        analytics.updatePlaybackPosition(positionInMs)
    }

    /**
     * The stack falls back to N/A when the warning has no cause. Inside an ad break the warning
     * goes out as a custom event, otherwise as a regular event.
     */
    override fun nativePlayerDidWarning(playerWarning: PlayerWarning) {
        val params = mapOf(
            "message" to playerWarning.message,
            "stack" to (playerWarning.cause?.stackTraceToString() ?: "N/A")
        )
        if (inAdBreak) {
            analytics.sendCustomEvent(ConvivaEvent.Warning.eventName, params)
        } else {
            analytics.sendEvent(ConvivaEvent.Warning.eventName, params)
        }
    }

    /**
     * Returns early if metadata holds no playerError. A fatal error inside an ad break is also
     * sent through reportError before the details; in every other case only reportErrorDetails
     * runs, which itself skips muted errors.
     */
    override fun nativePlayerDidError(playerError: ImmersiveOffersDestination) = run {
        val error = currentMetadata().playerError ?: return@run
        if (inAdBreak && playerError.isFatal) {
            reportError(error)
        }
        reportErrorDetails(error)
    }

    /**
     * Resetting first means a new ad starts with no reported progress and no known position, even
     * if the previous ad never ended.
     */
    override fun onReportAdStarted(adData: BrowseIntent, adBreak: AdBreakData) {
        resetAdState()
        inAd = true
        analytics.updateAdInfo(currentMetadata().playbackMetadata)
    }

    @Deprecated("this method has been replaced by onReportAdBreakStarted")
    override fun onAdBreakStarted(adBreak: AdBreakData) {
        // See implementation of onReportAdBreakStarted
    }

    /**
     * Linear playback with an empty ad list reports both break start and ad start. Any break that
     * has ads reports only the break start. A non-linear empty break reports nothing.
     */
    override fun onReportAdBreakStarted(adBreak: AdBreakData) {
        resetAdState()
        inAdBreak = true
        if (PlaybackType.isLinear(currentMetadata().playbackType) && adBreak.ads.isEmpty()) {
            analytics.reportAdBreakStart(adBreak)
            analytics.reportAdStart(currentMetadata().playbackMetadata)
        } else if (adBreak.ads.isNotEmpty()) {
            analytics.reportAdBreakStart(adBreak)
        }
    }

    /**
     * The first update only records the position; ad start is reported once the position moves.
     * Example: updates 0, 0, 500 report start on the 500 update, and no later update reports again
     * until resetAdState.
     */
    override fun onAdPositionUpdate(
        adPosition: Long,
        adBreakPosition: Long,
        adData: BrowseIntent,
        adBreak: AdBreakData
    ) {
        // Updates are ignored outside an ad, including after an ad error or end has cleared inAd.
        if (!inAd) return
        if (adProgressReported.not() && lastAdPosition != null && lastAdPosition != adPosition) {
            adProgressReported = true
            analytics.reportAdStart(currentMetadata().playbackMetadata)
        }
        lastAdPosition = adPosition
    }

    override fun onAdError(
        error: ImmersiveOffersDestination,
        adData: BrowseIntent?,
        adBreak: AdBreakData
    ) {
        // Reports the metadata error if present, then clears ad state so later position updates
        // are ignored.
        currentMetadata().playerError?.let { reportError(it) }
        resetAdState()
    }

    override fun onAdEnded(adData: BrowseIntent, adBreak: AdBreakData) {
        analytics.stopSession()
        resetAdState()
    }

    /**
     * Mirrors onReportAdBreakStarted. A linear empty break stops the session and reports the end;
     * a break with ads only reports the end.
     */
    override fun onAdBreakEnded(adBreak: AdBreakData) {
        resetAdState()
        inAdBreak = false
        if (PlaybackType.isLinear(currentMetadata().playbackType) && adBreak.ads.isEmpty()) {
            analytics.stopSession()
            analytics.reportAdBreakEnd(adBreak)
        } else if (adBreak.ads.isNotEmpty()) {
            analytics.reportAdBreakEnd(adBreak)
        }
    }

    /**
     * A null cue number is sent as -1, so the key always carries a value.
     */
    override fun onAdCueProcessed(adCue: AdCue) = analytics.sendEvent(
        ConvivaEvent.AdCue.eventName,
        mapOf(
            "position" to adCue.position,
            "type" to adCue.type.name,
            "cue" to adCue.cue,
            "id" to adCue.id,
            "duration" to adCue.duration,
            "number" to (adCue.number ?: -1),
            "valid" to adCue.isValid
        )
    )

    /**
     * Always sent as non-fatal, and failover metadata is pushed only when non-empty. Nothing
     * happens if metadata has no addonError.
     */
    override fun onAddonError(error: AddonError) {
        currentMetadata().addonError?.let {
            analytics.reportPlayerError(
                playerErrorMsg = it.errorMsg,
                isFatal = false
            )
            if (it.adsFailoverMetadata.isNotEmpty()) analytics.updateContentInfo(it.adsFailoverMetadata)
        }
    }

    /**
     * No event is sent on resolution; it only refreshes content info with any non-empty failover
     * metadata.
     */
    override fun onAddonErrorResolved(error: AddonError) {
        currentMetadata().addonError?.let {
            if (it.adsFailoverMetadata.isNotEmpty()) analytics.updateContentInfo(it.adsFailoverMetadata)
        }
    }

    override fun onAdaptiveTrackSelectionInfoChanged(info: AdaptiveTrackSelectionInfo) = analytics.sendEvent(
        ConvivaEvent.AdaptiveTrackSelectionChanged.eventName,
        currentMetadata().deviceMetadata
    )

    override fun sessionWillStart(assetMetadata: AssetMetadata?) {
        analytics.reportPlaybackResumed()
        // A lambda is registered, not a value, so the wrapper reads fresh player metrics from
        // currentMetadata() each time it asks.
        analytics.setPlayerMetricsProvider { currentMetadata().playerMetrics }
        analytics.reportAdPodStart()
        analytics.updatePlayerInfo(currentMetadata().customMetadata)
        analytics.reportContentStart(currentMetadata().errorContext)
    }

    override fun playbackDurationChanged(durationInMilliseconds: Long) =
        analytics.updateContentInfo(currentMetadata().sessionMetadata)

    /**
     * Each start-up time becomes one entry, keyed by its name, with its time formatted by
     * TimeFormatter. Duplicate names keep the last value, because associate overwrites earlier
     * keys.
     */
    override fun onSessionVideoStartUpTimeGathered(times: List<VideoStartUpTime>) {
        analytics.sendEvent(
            ConvivaEvent.VideoStartUpTime.eventName,
            times.associate { startupTime ->
                startupTime.name to TimeFormatter.format(startupTime.time)
            }
        )
    }

    override fun sessionWillEnd() = analytics.reportAdEnd()

    override fun sessionDidRetry(
        playoutResponse: PlayoutResponse,
        assetMetadata: AssetMetadata?,
        mode: RetryMode
    ) {
        // Content info is refreshed before RetrySucceeded is sent.
        analytics.updateContentInfo(currentMetadata().errorContext)
        analytics.sendEvent("RetrySucceeded", emptyMap())
    }

    /**
     * The value from withFatal(false) is passed to nativePlayerDidError, whose ad-break fatal
     * branch depends on its isFatal. Details still come from metadata. Its error code is then
     * attached to RetryStarted.
     */
    override fun sessionWillRetry(error: ImmersiveOffersDestination) {
        with(error.withFatal(false)) {
            nativePlayerDidError(this)
            analytics.sendEvent("RetryStarted", mapOf("error" to errorCode))
        }
    }

    override fun liveEdgeDeltaUpdated(liveEdgeDelta: Long) =
        analytics.sendEvent(
            ConvivaEvent.LiveOffset.eventName,
            mapOf("LiveOffset" to liveEdgeDelta)
        )

    /**
     * Lets the workaround restart its delayed check before the audio track actually changes.
     */
    override fun nativePlayerWillSetAudioTrack() =
        audioTrackChangeInducedBufferingWorkaround.restartDelayedCheck()

    /**
     * Content info is sent first, and only if the track metadata changed; the track attributes
     * follow.
     */
    override fun nativePlayerDidSetAudioTrack(audioTrack: AudioTrack) {
        updateTrackInfo(currentMetadata().additionalMetadata)
        analytics.sendEvent(ConvivaEvent.AudioTrackChanged.eventName, audioTrackAttributes(audioTrack))
    }

    override fun nativePlayerDidSetTextTrack(textTrack: TextTrack?) {
        updateTrackInfo(currentMetadata().additionalMetadata)
        // A null track means subtitles were switched off.
        if (textTrack == null) {
            sendTextTrackDisabled()
        } else {
            analytics.sendEvent(ConvivaEvent.TextTrackChanged.eventName, textTrackAttributes(textTrack))
        }
    }

    override fun updatePrefetchStage(prefetchStage: PrefetchStage) =
        analytics.updateContentInfo(currentMetadata().errorContext)

    override fun sessionDidStart(playoutResponse: PlayoutResponse, assetMetadata: AssetMetadata?) =
        analytics.updateContentInfo(currentMetadata().errorContext)

    override fun onDroppedFrames(droppedFrames: Int) =
        analytics.reportDroppedFrames(currentMetadata().bitrate)

    override fun onEmbargoInvalidCueEvent(attributes: Map<String, Any>) =
        analytics.sendEvent(ConvivaEvent.EmbargoInvalidCue.eventName, attributes)

    override fun reportPlayerNetworkAccessEvent(reportedMetrics: Map<String, Any>) =
        analytics.sendEvent(ConvivaEvent.PlayerNetworkAccessEvent.eventName, reportedMetrics)

    override fun bitrateChanged(bitrateBps: Int) =
        analytics.reportBitrateChange(currentMetadata().frameRate)

    override fun frameRateChanged(frameRate: Float) =
        analytics.setCustomTag("Conviva.playback_frame_rate", currentMetadata().droppedFrames)

    override fun onCdnSwitched(
        failoverUrl: String,
        failoverCdn: String,
        error: ImmersiveOffersDestination
    ) {
        currentMetadata().playerError?.let { reportErrorDetails(it) }
    }

    /**
     * Value and reason go into a nullable-valued map, so null fields are sent as null entries.
     */
    override fun onVideoQualityCapApplied(capEvent: ImmersiveOffersViewModel) = analytics.sendEvent(
        ConvivaEvent.BitrateCapApplied.eventName,
        mutableMapOf<String, Any?>().apply {
            put("value", capEvent.value)
            put("reason", capEvent.reason)
        }
    )

    override fun onVideoQualityCapRequested(capEvent: ImmersiveOffersViewModel) = analytics.sendEvent(
        ConvivaEvent.BitrateCapRequested.eventName,
        mutableMapOf<String, Any?>().apply {
            put("value", capEvent.value)
            put("reason", capEvent.reason)
        }
    )

    /**
     * Nothing is sent when metadata has no device-health map.
     */
    override fun onDeviceHealthUpdate(deviceHealth: DeviceHealth) {
        currentMetadata().deviceHealthMetadata?.let {
            analytics.sendEvent(ConvivaEvent.DeviceHealth.eventName, it)
        }
    }

    override fun onExternalPlaybackStarted(screen: ExternalScreen) {
        // Both the event name and its payload come from metadata; external playback end is handled
        // the same way.
        currentMetadata().eventWithMetadata?.also { (event, metadataMap) ->
            analytics.sendEvent(event.eventName, metadataMap)
        }
    }

    override fun onExternalPlaybackEnded(screen: ExternalScreen) {
        currentMetadata().eventWithMetadata?.also { (event, metadataMap) ->
            analytics.sendEvent(event.eventName, metadataMap)
        }
    }

    /**
     * A null position is sent as the string "null", because toString is called on a nullable Long.
     */
    override fun onBookmarkSet(positionInMs: Long?) =
        analytics.sendEvent(ConvivaEvent.Bookmark.eventName, mapOf("position" to positionInMs.toString()))

    /**
     * Releasing here, on session error and on natural end, hands wrapper teardown to whichever of
     * the three fires.
     */
    override fun onSessionKilled() = analytics.release()

    override fun onPlaybackSpeedRateChanged(playbackSpeedRate: Float) =
        analytics.sendEvent(
            ConvivaEvent.PlaybackSpeedRate.eventName,
            mapOf("PlaybackSpeedRate" to playbackSpeedRate)
        )

    override fun onExternalDisplayDetectedError(displayProperties: DisplayProperties) =
        analytics.sendEvent(
            "ExternalDisplayDetected",
            mapOf(
                "name" to displayProperties.name,
                "state" to displayProperties.state,
                "flags" to displayProperties.flags
            )
        )

    override fun onMediaRouteInfoUpdate(mediaRouteInfo: MediaRouteInfo) {
        currentMetadata().mediaRouteMetadata?.let {
            analytics.sendEvent(ConvivaEvent.MediaRoute.eventName, it)
        }
    }

    override fun onStartupOptionsChanged(options: Map<String, Any>) =
        analytics.sendEvent(ConvivaEvent.StartUpOptions.eventName, options)

    override fun onSessionErrored() = analytics.release()

    override fun onSessionEndAfterContentFinished() = analytics.release()

    /**
     * The reason key is left out, not sent as null, when no reason is given.
     */
    override fun onPositionDiscontinuity(reason: String?) =
        analytics.sendEvent(
            ConvivaEvent.Discontinuity.eventName,
            mutableMapOf<String, Any>().apply { reason?.let { put("reason", it) } }
        )

    override fun onStartupMilestone(milestone: StartupMilestone) {
        // Only four milestone types map to events. Any other is logged and turned into null, which
        // the trailing let skips.
        when (milestone) {
            is StartupMilestone.PlayoutRequested -> ConvivaEvent.PlayoutRequested.eventName
            is StartupMilestone.FetchedAds -> ConvivaEvent.FetchedAds.eventName
            is StartupMilestone.PlayerInitialized -> ConvivaEvent.PlayerInitialized.eventName
            is StartupMilestone.Drm -> ConvivaEvent.DRM.eventName
            else -> {
                LogInstrumentation.d(
                    tag,
                    "$milestone milestone won't be reported to Conviva"
                )
                null
            }
        }?.let { event ->
            analytics.sendEvent(
                event,
                mapOf("message" to milestone.message)
            )
        }
    }

    override fun onTimedMetaData(timedMetaData: TimedMetaData) {
        if (shouldReportTimedMetadata) {
            // Requires a non-blank text value; otherwise nothing is reported. Only the flag and
            // the text gate the event, which then carries all of the metadata's attributes.
            val text = timedMetaData.stringValue("text")?.takeIf { it.isNotBlank() } ?: return
            // Metadata whose text contains the excluded source is not reported
            if (TIMED_METADATA_EXCLUSIONS.any { !text.contains(it) }) {
                analytics.sendEvent(
                    ConvivaEvent.TimedMetadata.eventName,
                    mutableMapOf<String, Any?>().apply { putAll(timedMetaData.attributes) }
                )
            }
        }
    }

    override fun onEndOfEventMarkerReceived(markerPositionInMillis: Long) {
        if (shouldReportTimedMetadata) {
            // End markers reuse the TimedMetadata event with a fixed scheme id and the marker
            // position, behind the same flag as other timed metadata.
            val modifiedCueData = mapOf(
                "schemeId" to "SLE-END",
                "position" to markerPositionInMillis
            )
            analytics.sendEvent(ConvivaEvent.TimedMetadata.eventName, modifiedCueData)
        }
    }

    override fun onWatermarkEvent(attributes: Map<String, Any?>) =
        analytics.sendEvent(ConvivaEvent.WatermarkEvent.eventName, attributes)

    override fun userAgentDidChange(userAgent: String) =
        analytics.sendEvent(
            ConvivaEvent.UserAgentChanged.eventName,
            mapOf("userAgent" to userAgent)
        )

    override fun userInputWaitEnded() {
        // Goes through the observable property, so playback state is reset only if a wait was
        // active.
        isWaitingForUserInput = false
    }

    override fun userInputWaitStarted() {
        // Starts the analytics session only if a wait was not already active.
        isWaitingForUserInput = true
    }

    //endregion

    //region Helpers
    private fun audioTrackAttributes(audioTrack: AudioTrack) = mapOf(
        "id" to audioTrack.id.toString(),
        "name" to audioTrack.name,
        "lang" to audioTrack.language,
        "format" to audioTrack.format.displayName,
        "characteristics" to (audioTrack.characteristics.ifEmpty { null }
            ?.joinToString("|") ?: "none"),
        "label" to (audioTrack.label ?: "none")
    )

    /**
     * Text tracks report no characteristics, so that field is always none, keeping the same keys
     * as the audio attributes.
     */
    private fun textTrackAttributes(textTrack: TextTrack) =
        mapOf(
            "id" to textTrack.id.toString(),
            "name" to textTrack.name,
            "lang" to textTrack.language,
            "format" to textTrack.format.displayName,
            "characteristics" to "none",
            "label" to (textTrack.label ?: "none")
        )

    /**
     * Null or empty input sends nothing but still replaces lastTrackInfo. So the next non-empty
     * map is sent even if it equals the one before the gap. Example: A, then null, then A sends A
     * twice.
     */
    private fun updateTrackInfo(newValue: Map<String, Any?>?) {
        if (!newValue.isNullOrEmpty()) {
            if (newValue != lastTrackInfo) {
                analytics.updateContentInfo(newValue)
            }
        }
        lastTrackInfo = newValue
    }
    //endregion

    private enum class PlaybackLoadState {
        Loading, AutoPaused, Loaded
    }

    companion object {
        private val TIMED_METADATA_EXCLUSIONS = listOf("www.nielsen.com")
    }
}
