/*
 * Follows addon loading and chooses the next step when addons become ready, a load or drain
 * arrives, an error or failure occurs, or the session stops. Each transition builds the next state
 * around the shared stateMachine. onFailure reuses onError, so both failure kinds take one path.
 * onPlaying does nothing, onEvent logs, and the remaining callbacks call AppUtils.reportUnhandled.
 */
package app.playback.state

import support.AdapterHelper
import app.playback.event.AddonEvent
import app.playback.event.AddonEventType
import app.playback.event.OvpEvent
import app.playback.event.ServiceRequest
import app.util3.AppUtils
import app.playback.transition.TransitionEvent
import player.error.PlaybackError
import player.error.PlayerError

/**
 * Follows LoadingState.onSessionStart, which passed AddonEvent Loading. onAddonsReady, onError, onLoad and
 * onSessionStop pass AddonEvent Loaded before changing state.
 */
internal class LoadedState(private val stateMachine: SessionStateMachine) : PlaybackSessionState {

    /**
     * Returns null, as LoadingState does, where AdvertisingState, ContentEndState, RespondedState
     * and ResumingState return Int.MIN_VALUE.
     */
    override fun getPosition(): Int? {
        return null
    }

    init {
        AdapterHelper.log(this, null)
    }

    /**
     * AddonEvent Loaded goes first, then OvpEvent Requesting, the same pair of steps
     * ResumingState.onAddonsReady takes before RequestingState.
     */
    override fun onAddonsReady() {
        stateMachine.vstTimer.recordEvent(AddonEvent(AddonEventType.Loaded))
        stateMachine.vstTimer.recordEvent(OvpEvent(ServiceRequest.Requesting))
        stateMachine.changeState(RequestingState(stateMachine))
    }

    override fun onReady() {
        AppUtils.reportUnhandled(this)
    }

    override fun onPause() {
        AppUtils.reportUnhandled(this)
    }

    override fun onResume() {
        AppUtils.reportUnhandled(this)
    }

    override fun onPlayerFinished() {
        AppUtils.reportUnhandled(this)
    }

    /**
     * The new ErrorState keeps playerError and dispatches it as SessionStatus.ERRORED each time it
     * gets onPlaying.
     */
    override fun onError(playerError: PlayerError) {
        stateMachine.vstTimer.recordEvent(AddonEvent(AddonEventType.Loaded))
        stateMachine.changeState(ErrorState(stateMachine, playerError))
    }

    override fun onBuffering() {
        AppUtils.reportUnhandled(this)
    }

    /**
     * Ignored here, while LoadingState.onPlaying dispatches SessionStatus.WAITING_FOR_CONTENT.
     */
    override fun onPlaying() {
        // do nothing
    }

    override fun onReset() {
        AppUtils.reportUnhandled(this)
    }

    override fun onRelease() {
        AppUtils.reportUnhandled(this)
    }

    override fun onTick() {
        AppUtils.reportUnhandled(this)
    }

    /**
     * Same timer start and buffering notice as LoadingState.onLoad. Here AddonEvent Loaded is
     * passed after those steps and before PlayerLoadingState.
     */
    override fun onLoad() {
        stateMachine.startBufferingTimer()
        stateMachine.notifyBuffering()
        stateMachine.vstTimer.recordEvent(AddonEvent(AddonEventType.Loaded))
        stateMachine.changeState(PlayerLoadingState(stateMachine))
    }

    override fun onUnload() {
        AppUtils.reportUnhandled(this)
    }

    override fun onSessionStop() {
        stateMachine.vstTimer.recordEvent(AddonEvent(AddonEventType.Loaded))
        stateMachine.changeState(KilledState(stateMachine))
    }

    override fun onVolume() {
        AppUtils.reportUnhandled(this)
    }

    override fun onMute() {
        AppUtils.reportUnhandled(this)
    }

    override fun onPlayerRebuffering() {
        AppUtils.reportUnhandled(this)
    }

    override fun onPlayoutReady() {
        AppUtils.reportUnhandled(this)
    }

    /**
     * The PlaybackError is passed to onError as a PlayerError, so a failure also records Loaded
     * and then enters ErrorState.
     */
    override fun onFailure(playbackError: PlaybackError) {
        onError(playbackError)
    }

    override fun onSuspend() {
        AppUtils.reportUnhandled(this)
    }

    /**
     * Logs the event, possibly null, without changing state.
     */
    override fun onEvent(transitionEvent: TransitionEvent?) {
        AppUtils.logError(this, transitionEvent)
    }

    override fun onPlayoutResponse() {
        AppUtils.reportUnhandled(this)
    }

    /**
     * The only transition here that records no AddonEvent Loaded before changeState.
     */
    override fun onDrain() {
        stateMachine.changeState(PreparingState(stateMachine))
    }

    override fun onPlayerPlaying() {
        AppUtils.reportUnhandled(this)
    }

    override fun onSeek() {
        AppUtils.reportUnhandled(this)
    }

    override fun onSessionStart() {
        AppUtils.reportUnhandled(this)
    }

    override fun name(): String {
        return LoadedState::class.java.simpleName
    }
}
