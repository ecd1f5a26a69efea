/*
 * Handles callbacks while the player is loading, before any startup milestone is recorded here.
 * Volume and mute advance startup, seek starts the buffering timer on the way to
 * LivePrerollRecoveryState, and finish, error and session stop cancel that timer before leaving.
 * Every transition builds a new state object around the same SessionStateMachine, which holds the
 * timer, the vstTimer milestones and the add-on manager.
 */
package app.playback.state

import player.error.PlaybackError
import player.error.PlayerError
import app.playback.event.InitialBufferEvent
import app.playback.event.LoadingType
import app.playback.event.ManifestEvent
import app.playback.transition.TransitionEvent
import app.util3.AppUtils
import player.session.SessionStatus

/**
 * Volume and mute choose the next state, each reporting its own startup milestone first.
 */
class PlayerLoadingState(val stateMachine: SessionStateMachine) : PlaybackSessionState {
    override fun name(): String = javaClass.simpleName
    /**
     * Position is Int.MIN_VALUE instead of null, matching the seeking and VAC-requesting states.
     */
    override fun getPosition(): Int = Int.MIN_VALUE
    /**
     * A repeated load while already loading is ignored without reporting it as unhandled.
     */
    override fun onLoad() = Unit
    override fun onUnload() = AppUtils.reportUnhandled(this)
    override fun onPlaying() = stateMachine.dispatchEvent(SessionStatus.LOADING, null)
    /**
     * Status and listeners learn of buffering while this state is still current, and only then
     * does StoppedState take over.
     */
    override fun onBuffering() {
        stateMachine.dispatchEvent(SessionStatus.REBUFFERING, null)
        stateMachine.notifyBuffering()
        stateMachine.changeState(StoppedState(stateMachine))
    }
    override fun onPause() = AppUtils.reportUnhandled(this)
    override fun onResume() = AppUtils.reportUnhandled(this)
    /**
     * Reset restarts through SeekingState rather than back through loading.
     */
    override fun onReset() = stateMachine.changeState(SeekingState(stateMachine))
    /**
     * The timer is started before entering LivePrerollRecoveryState, which cancels it on pause, error or playing.
     */
    override fun onSeek() {
        stateMachine.startBufferingTimer()
        stateMachine.changeState(LivePrerollRecoveryState(stateMachine))
    }
    override fun onPlayerFinished() {
        // The timer is cancelled before leaving so it cannot keep running into FinishedState.
        stateMachine.cancelBufferingTimer()
        stateMachine.changeState(FinishedState(stateMachine))
    }
    override fun onAddonsReady() = AppUtils.reportUnhandled(this)
    override fun onError(playerError: PlayerError) {
        stateMachine.cancelBufferingTimer()
        stateMachine.changeState(ErrorState(stateMachine, playerError))
    }
    override fun onSessionStop() {
        stateMachine.cancelBufferingTimer()
        stateMachine.changeState(KilledState(stateMachine))
    }
    /**
     * Volume reports the initial-buffer Start and moves to InitialBufferingState.
     */
    override fun onVolume() {
        stateMachine.vstTimer.recordEvent(InitialBufferEvent(LoadingType.Start))
        stateMachine.changeState(InitialBufferingState(stateMachine))
    }
    /**
     * Mute reports the manifest Start instead and moves to ManifestLoadingState.
     */
    override fun onMute() {
        stateMachine.vstTimer.recordEvent(ManifestEvent(LoadingType.Start))
        stateMachine.changeState(ManifestLoadingState(stateMachine))
    }
    override fun onTick() = AppUtils.reportUnhandled(this)
    override fun onReady() = AppUtils.reportUnhandled(this)
    /**
     * Rebuffering hands over without cancelling the timer, unlike finish, error and session stop.
     */
    override fun onPlayerRebuffering() = stateMachine.changeState(RebufferingState(stateMachine))
    override fun onRelease() = AppUtils.reportUnhandled(this)
    override fun onPlayoutReady() = AppUtils.reportUnhandled(this)
    /**
     * The PlaybackError is passed to onError, so failures also cancel the timer and end in
     * ErrorState.
     */
    override fun onFailure(error: PlaybackError) = onError(error)
    override fun onSuspend() = AppUtils.reportUnhandled(this)
    override fun onSessionStart() = AppUtils.reportUnhandled(this)
    override fun onEvent(event: TransitionEvent?) = AppUtils.logError(this, event)
    override fun onPlayoutResponse() = AppUtils.reportUnhandled(this)
    override fun onDrain() = AppUtils.reportUnhandled(this)
    override fun onPlayerPlaying() = AppUtils.reportUnhandled(this)
}
