/*
 * Handles the session before addon loading begins, and routes each accepted callback to the next
 * state on the shared stateMachine. Only onSessionStart records anything on vstTimer: it marks
 * AddonEvent Loading and hands over to LoadedState. The other transitions change state without a
 * timer event: onAddonsReady, onReady, onError, onFailure, onLoad, onSessionStop and onDrain.
 * onPlaying dispatches SessionStatus.WAITING_FOR_CONTENT without leaving, and the remaining
 * callbacks report unhandled.
 */
package app.playback.state

import support.AdapterHelper
import app.playback.event.AddonEvent
import app.playback.event.AddonEventType
import app.util3.AppUtils
import app.playback.transition.TransitionEvent
import player.error.PlaybackError
import player.error.PlayerError
import player.session.SessionStatus

internal class LoadingState(private val stateMachine: SessionStateMachine) : PlaybackSessionState {

    override fun getPosition(): Int? {
        return null
    }

    init {
        AdapterHelper.log(this, null)
    }

    /**
     * Goes straight to RequestingState without the OvpEvent Requesting that LoadedState and
     * ResumingState record on the same move.
     */
    override fun onAddonsReady() {
        stateMachine.changeState(RequestingState(stateMachine))
    }

    /**
     * Moves to IdleState with no timer event, whereas AdvertisingState.onReady records
     * AdsSessionEvent End first.
     */
    override fun onReady() {
        stateMachine.changeState(IdleState(stateMachine))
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

    override fun onError(playerError: PlayerError) {
        stateMachine.changeState(ErrorState(stateMachine, playerError))
    }

    override fun onBuffering() {
        AppUtils.reportUnhandled(this)
    }

    /**
     * Dispatches on every call with a null payload and stays in LoadingState.
     */
    override fun onPlaying() {
        stateMachine.dispatchEvent(SessionStatus.WAITING_FOR_CONTENT, null)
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
     * The buffering timer starts and buffering is notified before PlayerLoadingState takes over.
     */
    override fun onLoad() {
        stateMachine.startBufferingTimer()
        stateMachine.notifyBuffering()
        stateMachine.changeState(PlayerLoadingState(stateMachine))
    }

    override fun onUnload() {
        AppUtils.reportUnhandled(this)
    }

    /**
     * Moves to KilledState with no timer event, unlike LoadedState.onSessionStop.
     */
    override fun onSessionStop() {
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
     * Same route as onError: a new ErrorState holding the PlaybackError as its PlayerError.
     */
    override fun onFailure(playbackError: PlaybackError) {
        onError(playbackError)
    }

    override fun onSuspend() {
        AppUtils.reportUnhandled(this)
    }

    override fun onEvent(transitionEvent: TransitionEvent?) {
        AppUtils.logError(this, transitionEvent)
    }

    override fun onPlayoutResponse() {
        AppUtils.reportUnhandled(this)
    }

    override fun onDrain() {
        stateMachine.changeState(PreparingState(stateMachine))
    }

    override fun onPlayerPlaying() {
        AppUtils.reportUnhandled(this)
    }

    override fun onSeek() {
        AppUtils.reportUnhandled(this)
    }

    /**
     * Opens the addon timing that LoadedState closes with AddonEvent Loaded on most of its exits.
     */
    override fun onSessionStart() {
        stateMachine.vstTimer.recordEvent(AddonEvent(AddonEventType.Loading))
        stateMachine.changeState(LoadedState(stateMachine))
    }

    override fun name(): String {
        return LoadingState::class.java.simpleName
    }
}
