/*
 * Translates player callbacks into analytics event objects and hands each one to a single
 * PlayerEventListener through emit. Most callbacks map one-to-one, converting EventTime with
 * toHelioEventTime, and several are ignored. A small state machine is kept across callbacks: the
 * last playWhenReady and playback state feed emitPlaybackStateChange, which derives buffering
 * start and end plus a one-time play-started event. A remembered frame rate and per-track bitrates
 * suppress repeated format reports. These fields are read and written without locking, so the
 * derived events depend on the order in which callbacks arrive.
 */
package app.analytics

import analytics.EventListener
import analytics.EventTime
import format.AudioFormatSpec
import format.MediaItemInfo
import format.MediaUtils
import format.Metadata
import format.PlaybackException
import format.PlayerMetrics
import format.PositionInfo
import format.Tracks
import format.VideoSize
import player.ExoPlaybackException
import player.PlaybackParameters
import player.PlayerImpl
import text.CueGroup
import time.durationOf
import util.Checks
import eventtime.toHelioEventTime
import android.support.v4.media.session.p_2
import tasks.LoadEventInfo
import runtime.tasks.MediaLoadData
import java.io.IOException

/**
 * Holds no player reference: everything it knows comes from callback arguments, and every event it
 * produces goes through eventSubscriptionManager.emit.
 */
class EventForwardingListener(
    private val eventSubscriptionManager: PlayerEventListener,
) : EventListener {
    /**
     * Set when state 2 is emitted and cleared on the next state 3, so SessionState(false) only
     * ever follows a SessionState(true).
     */
    private var wasLoading = false
    /**
     * Last value from onPlayWhenReadyChanged; onPlaybackStateChanged reads it because that
     * callback does not carry the flag.
     */
    private var playWhenReady = false
    /**
     * Holds the last frame rate reported by onVideoInputFormatChanged, not a speed; it starts at
     * -1F, so the first known rate always differs.
     */
    private var playbackSpeed = -1F
    /**
     * Stays -1 until the first state is recorded; onPlayWhenReadyChanged emits nothing while it is
     * -1.
     */
    private var playbackState = -1
    private var firstReadyPending = true // only the first ready state with playWhenReady sends a play-started event
    /**
     * Keyed by track type; each value is the last bitrate emitted for that type, not an index.
     */
    private val previousTrackIndexes = mutableMapOf<Int, Int?>()
    /**
     * Cleared after FirstManifestEvent, so that event is sent at most once per listener instance.
     */
    private var awaitingFirstManifest = true

    override fun onSuppressionReasonChanged(
        eventTime: EventTime,
        playbackSuppressionReason: Int,
    ) {
        // An int with no matching PlaybackSuppressionReason value falls back to
        // PLAYBACK_SUPPRESSION_REASON_NONE instead of failing.
        val reason =
            PlaybackSuppressionReason.all.find { it.value == playbackSuppressionReason }
                ?: PlaybackSuppressionReason.PLAYBACK_SUPPRESSION_REASON_NONE
        eventSubscriptionManager.emit(PlaybackSuppressionReasonChangedEvent(eventTime.toHelioEventTime(), reason))
    }

    /**
     * Callbacks with empty bodies, like this one, forward nothing.
     */
    override fun onVolumeChanged(eventTime: EventTime, volume: Float) { }

    override fun onAudioSinkError(
        eventTime: EventTime,
        audioSinkError: Exception,
    ) {
        // Audio sink, audio codec and video decoder errors become WarningEvent; onErrorOccurred
        // and onPlayerError are the error paths.
        eventSubscriptionManager.emit(WarningEvent(eventTime.toHelioEventTime(), audioSinkError))
    }

    override fun onCues(eventTime: EventTime, cues: CueGroup) {
    }

    override fun onAudioCodecError(
        eventTime: EventTime,
        audioCodecError: Exception,
    ) {
        eventSubscriptionManager.emit(WarningEvent(eventTime.toHelioEventTime(), audioCodecError))
    }

    override fun onErrorOccurred(
        eventTime: EventTime,
        error: Exception,
    ) {
        eventSubscriptionManager.emit(ErrorOccurredEvent(eventTime.toHelioEventTime(), error))
    }

    override fun onAudioInputFormatChanged(
        eventTime: EventTime,
        audioFormat: AudioFormatSpec?,
    ) {
    }

    override fun onRenderedFirstFrame(eventTime: EventTime, output: Any) { }

    override fun onDroppedVideoFrames(
        droppedFrames: Int,
        elapsedMs: Long,
        eventTime: EventTime,
    ) {
        eventSubscriptionManager.emit(DroppedFramesEvent(droppedFrames, elapsedMs, eventTime.toHelioEventTime()))
    }

    override fun onIsLoadingChanged(eventTime: EventTime, isLoading: Boolean) {
        eventSubscriptionManager.emit(LoadingChangedEvent(eventTime.toHelioEventTime(), isLoading))
    }

    override fun onSessionIdChanged(
        eventTime: EventTime,
        sessionId: String,
    ) {
    }

    override fun onPlaybackStateChanged(
        eventTime: EventTime,
        playbackState: Int,
    ) {
        // Only a real change is forwarded, with the stored playWhenReady; for example, state 2
        // arriving twice in a row emits once.
        if (playbackState != this.playbackState) {
            emitPlaybackStateChange(eventTime, this.playWhenReady, playbackState)
        }
        // emitPlaybackStateChange reads this field as the previous state, so it is written only
        // after that call.
        this.playbackState = playbackState
    }

    override fun onAudioInputFormatUpdated(
        eventTime: EventTime,
        audioFormat: AudioFormatSpec,
    ) {
    }

    override fun onPlaybackParametersChanged(
        eventTime: EventTime,
        playbackParameters: PlaybackParameters,
    ) {
    }

    override fun onPlayWhenReadyChanged(
        eventTime: EventTime,
        playWhenReady: Boolean,
        playbackSuppressionReason: Int,
    ) {
        // While no state is known this is skipped; otherwise the current state is re-emitted with
        // the new flag. Example: in state 3 with firstReadyPending still true, a change from false
        // to true emits PlayStateChangedEvent with both states 3 and then PlayStartedEvent.
        if (playWhenReady != this.playWhenReady && this.playbackState != -1) {
            emitPlaybackStateChange(eventTime, playWhenReady, this.playbackState)
        }
        // Stored after the emit; emitPlaybackStateChange gets the new flag as a parameter, not
        // from this field.
        this.playWhenReady = playWhenReady
    }

    override fun onAudioDecoderInitialized(
        eventTime: EventTime,
        decoderName: String,
    ) {
    }

    override fun onVideoDecoderInitialized(
        eventTime: EventTime,
        decoderName: String,
    ) {
    }

    override fun onDeviceVolumeChanged(
        eventTime: EventTime,
        volume: Int,
        muted: Boolean,
    ) {
    }

    override fun onVideoDecoderReleased(
        eventTime: EventTime,
        decoderName: String,
    ) {
    }

    /**
     * Emits PlayStateChangedEvent with the new and old PlaybackStateInfo, then derives session
     * events from the new state and records it. valueMap.getValue throws for a key it lacks, so
     * both the incoming and the stored state must have entries.
     */
    private fun emitPlaybackStateChange(
        eventTime: EventTime,
        playWhenReady: Boolean,
        playbackState: Int,
    ) {
        val newStateInfo = PlaybackStateInfo.valueMap.getValue(playbackState)
        // this.playbackState still holds the old state here and is overwritten only at the end of
        // the method.
        val previousStateInfo = PlaybackStateInfo.valueMap.getValue(this.playbackState)
        val stateEvent = PlayStateChangedEvent(
            eventTime.toHelioEventTime(),
            playWhenReady,
            newStateInfo,
            previousStateInfo,
        )
        eventSubscriptionManager.emit(stateEvent)

        // Report the start of buffering, and its end once the player is ready
        when (playbackState) {
            // Every entry into state 2 emits SessionState(true) and sets wasLoading, even if it is
            // already set.
            2 -> {
                this.wasLoading = true
                eventSubscriptionManager.emit(
                    SessionState(true, playWhenReady, playbackState, eventTime.toHelioEventTime())
                )
            }
            3 -> {
                if (this.wasLoading) { // only after a buffering state
                    this.wasLoading = false
                    eventSubscriptionManager.emit(
                        SessionState(false, playWhenReady, playbackState, eventTime.toHelioEventTime())
                    )
                }
                // Trace: -1→2 emits SessionState(true); 2→3 with playWhenReady emits
                // SessionState(false) and PlayStartedEvent; a later 2→3 emits only the
                // SessionState pair, because firstReadyPending is now false.
                if (playWhenReady && this.firstReadyPending) {
                    this.firstReadyPending = false
                    eventSubscriptionManager.emit(PlayStartedEvent(eventTime.toHelioEventTime()))
                }
            }
        }
        this.playbackState = playbackState
    }

    override fun onMediaSessionStateChanged(
        player: PlayerImpl,
        playbackState: p_2?,
    ) {
    }

    override fun onVideoInputFormatChanged(
        eventTime: EventTime,
        mediaLoadData: MediaLoadData,
    ) {
        // If we change bitrate, reemit the new stream quality to listeners
        mediaLoadData.format?.let { format ->
            val frameRate = format.frameRate
            // -1F means no frame rate is known. A report is sent only when the rate differs from
            // the stored one, so a first rate of 30F emits and is stored, and a repeat of 30F is
            // ignored.
            if (frameRate != -1F && frameRate != this.playbackSpeed) {
                val frameRateEvent = FrameRateEvent(eventTime.toHelioEventTime(), mediaLoadData)
                eventSubscriptionManager.emit(frameRateEvent)
                this.playbackSpeed = frameRate
            }

            // The bitrate is nulled when unknown (-1) or equal to the last value stored for this
            // track type, so only new values reach the event.
            var bitrate: Int? = format.bitrate
            val trackType = mediaLoadData.trackType
            if (bitrate == -1) {
                bitrate = null
            } else if (bitrate == this.previousTrackIndexes[trackType]) { // don't report the same bitrate
                bitrate = null
            }

            // Example: track type 2 at 800000 with nothing stored emits and stores 800000; the
            // next 800000 is dropped; a -1 leaves the stored value untouched.
            bitrate?.let {
                this.previousTrackIndexes[trackType] = bitrate
                eventSubscriptionManager.emit(
                    BitrateChangedEvent(eventTime.toHelioEventTime(), it, trackType)
                )
            }
        }
    }

    override fun onSeekStarted(
        eventTime: EventTime,
        mediaItemIndex: Int,
        positionMs: Long,
        contentPositionMs: Long,
    ) {
    }

    override fun onUpstreamDiscarded(
        eventTime: EventTime,
        mediaLoadData: MediaLoadData,
    ) {
    }

    override fun onMetadata(
        eventTime: EventTime,
        metadata: Metadata,
    ) {
        eventSubscriptionManager.emit(MetaDataEvent(eventTime.toHelioEventTime(), metadata))
    }

    override fun onPositionDiscontinuity(
        eventTime: EventTime,
        oldPosition: PositionInfo,
        newPosition: PositionInfo,
        discontinuityReason: Int,
    ) {
        val manager = this.eventSubscriptionManager
        // Reason 1 is treated as a seek: the discontinuity event is bracketed by SeekEvent STARTED
        // before and PROCESSED after, so listeners see start, jump and completion in that order.
        // Any other reason emits only the discontinuity event.
        if (discontinuityReason == 1) {
            manager.emit(SeekEvent(SeekState.STARTED, eventTime.toHelioEventTime()))
        }
        manager.emit(
            PositionDiscontinuityEvent(eventTime.toHelioEventTime(), discontinuityReason)
        )
        if (discontinuityReason == 1) {
            manager.emit(SeekEvent(SeekState.PROCESSED, eventTime.toHelioEventTime()))
        }
    }

    override fun onAudioAttributesChanged(
        eventTime: EventTime,
        audioAttributes: PlaybackParameters,
    ) {
    }

    /**
     * Load start, completion, cancellation and error are each forwarded with the converted event
     * time and the load info and media data as received.
     */
    override fun onLoadCompleted(
        eventTime: EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
    ) {
        eventSubscriptionManager.emit(
            LoadCompletedEvent(eventTime.toHelioEventTime(), loadEventInfo, mediaLoadData)
        )
    }

    override fun onDeviceInfoChanged(
        eventTime: EventTime,
        deviceInfo: PlayerMetrics,
    ) { }

    override fun onRepeatModeChanged(
        eventTime: EventTime,
        repeatMode: Int,
    ) {
    }

    override fun onFormatFallback(
        eventTime: EventTime,
        trackType: Int,
        offender: AudioFormatSpec,
        playbackException: PlaybackException?,
    ) {
        eventSubscriptionManager.emit(
            PlayerFormatFallback(
                eventTime.toHelioEventTime(),
                trackType,
                offender,
                playbackException,
            )
        )
    }

    override fun onCueGroupChanged(eventTime: EventTime, cueGroup: CueGroup) {
    }

    override fun onPlayerError(
        eventTime: EventTime,
        error: PlaybackException,
    ) {
        // An ExoPlaybackException is unwrapped by type: 0 casts its cause to IOException, 1 to
        // Exception, 2 to RuntimeException, and any other type becomes a new
        // IllegalStateException. Other PlaybackExceptions are wrapped as they are. The cause must
        // be non-null and of that class, or the cast throws.
        val playerError =
            if (error is ExoPlaybackException) {
                when (error.type) {
                    0 -> {
                        Checks.checkState(error.type == 0)
                        PlayerError(error.cause!! as IOException)
                    }
                    1 -> {
                        Checks.checkState(error.type == 1)
                        PlayerError(error.cause!! as Exception)
                    }
                    2 -> {
                        Checks.checkState(error.type == 2)
                        PlayerError(error.cause!! as RuntimeException)
                    }
                    else -> PlayerError(IllegalStateException("No error or invalid error type from Media3."))
                }
            } else {
                PlayerError(error)
            }

        eventSubscriptionManager.emit(PlayerErrorEvent(eventTime.toHelioEventTime(), playerError))
    }

    override fun onTimelineChanged(eventTime: EventTime, reason: Int) {
        eventSubscriptionManager.emit(TimelineChangedEvent(eventTime.toHelioEventTime(), reason))
    }

    override fun onSurfaceSizeChanged(eventTime: EventTime, width: Int, height: Int) {
        // Only width and height are forwarded; this event has no event time.
        eventSubscriptionManager.emit(SurfaceSizeChangedEvent(width, height))
    }

    override fun onPlayerReleased(eventTime: EventTime) {
    }

    override fun onBufferHealthChanged(
        eventTime: EventTime,
        totalBufferedDuration: Long,
        bufferedPlaybackDuration: Long,
        targetBufferDuration: Long
    ) {
        eventSubscriptionManager.emit(
            BufferHealthChangedEvent(eventTime.toHelioEventTime(),
                totalBufferedDuration,
                bufferedPlaybackDuration,
                targetBufferDuration)
        )
    }

    override fun onLoadError(
        eventTime: EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean,
    ) {
        eventSubscriptionManager.emit(
            LoadErrorEvent(eventTime.toHelioEventTime(), loadEventInfo, mediaLoadData, error, wasCanceled)
        )
    }

    override fun onSkipSilenceChanged(
        eventTime: EventTime,
        skipSilence: PlaybackParameters,
    ) {
    }

    override fun onPlaybackSpeedChanged(eventTime: EventTime, playbackSpeed: Float) {
        eventSubscriptionManager.emit(PlaybackSpeedChangedEvent(eventTime.toHelioEventTime(), playbackSpeed))
    }

    override fun onSkipSilenceEnabledChanged(eventTime: EventTime, skipSilenceEnabled: Boolean) {
    }

    override fun onAuxEffectInfoChanged(
        eventTime: EventTime,
        auxEffectInfo: PlaybackParameters,
    ) {
    }

    override fun onLoadCanceled(
        eventTime: EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
    ) {
        eventSubscriptionManager.emit(LoadCanceledEvent(eventTime.toHelioEventTime(), loadEventInfo, mediaLoadData))
    }

    override fun onMediaItemTransition(eventTime: EventTime, mediaItem: MediaItemInfo) {
        // The first transition with reason 0 whose mime type passes MediaUtils.isValidMime sends
        // FirstManifestEvent, with its duration from durationOf, and clears the flag. Transitions
        // that fail the check leave the flag set, so a later one can still qualify.
        if (awaitingFirstManifest) {
            if (mediaItem.reason == 0 &&
                MediaUtils.isValidMime(mediaItem.format.mimeType ?: "")) {
                val duration = durationOf(mediaItem)
                eventSubscriptionManager.emit(FirstManifestEvent(duration))
                awaitingFirstManifest = false
            }
        }
    }

    override fun onLoadStarted(
        eventTime: EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
    ) {
        eventSubscriptionManager.emit(LoadStartedEvent(eventTime.toHelioEventTime(), loadEventInfo, mediaLoadData))
    }

    override fun onVideoFrameRendered(
        windowIndex: Int,
        positionMs: Long,
        eventTime: EventTime,
    ) { }

    override fun onAudioSinkStarted(eventTime: EventTime, audioSinkEnabled: Boolean) { }

    override fun onVideoDecoderError(
        eventTime: EventTime,
        videoError: Exception,
    ) {
        eventSubscriptionManager.emit(WarningEvent(eventTime.toHelioEventTime(), videoError))
    }

    override fun onVideoSizeChanged(
        eventTime: EventTime,
        videoSize: VideoSize,
    ) {
        // Width, height and pixel ratio are copied out of VideoSize instead of passing the object
        // on.
        eventSubscriptionManager.emit(
            VideoSizeChangedEvent(
                eventTime.toHelioEventTime(),
                videoSize.width,
                videoSize.height,
                videoSize.pixelWidthHeightRatio
            )
        )
    }

    override fun onDecoderInputBufferQueued(
        eventTime: EventTime,
        presentationTimeUs: Int,
    ) {
    }

    override fun onTracksChanged(eventTime: EventTime, tracks: Tracks) {
        // The Tracks object is passed on as received, with no comparison to earlier tracks.
        eventSubscriptionManager.emit(TracksChangedEvent(eventTime.toHelioEventTime(), tracks))
    }

    override fun onPlayerStopped(eventTime: EventTime) {
    }

    override fun onAudioSessionIdChanged(eventTime: EventTime) {
    }
}
