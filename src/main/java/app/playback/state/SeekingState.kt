/*
 * Handles callbacks during a seek, between the seek being issued and playback resuming. Playing
 * completes the seek into ActivePlayingState, buffering drops to StoppedState, rebuffering moves
 * to RebufferingState, and pause, finish, error and session stop leave through their usual states.
 * The buffering timer lives on the shared SessionStateMachine, and this state only cancels it and
 * never starts it.
 */
package app.playback.state

import player.error.PlaybackError
import player.error.PlayerError
import app.playback.transition.TransitionEvent
import app.util3.AppUtils
import player.session.SessionStatus

/**
 * Reset and seek are unhandled here. Pause, finished, error, session stop and playing all cancel the buffering
 * timer.
 */
class SeekingState(val stateMachine: SessionStateMachine) : PlaybackSessionState {
    override fun name(): String = javaClass.simpleName
    /**
     * Position is reported as Int.MIN_VALUE while seeking, not as a real offset.
     */
    override fun getPosition(): Int = Int.MIN_VALUE
    override fun onLoad() = AppUtils.reportUnhandled(this)
    override fun onUnload() = AppUtils.reportUnhandled(this)
    /**
     * A status query answers SEEKING with no payload.
     */
    override fun onPlaying() = stateMachine.dispatchEvent(SessionStatus.SEEKING, null)
    override fun onBuffering() {
        // REBUFFERING is dispatched and listeners are notified before StoppedState becomes
        // current.
        stateMachine.dispatchEvent(SessionStatus.REBUFFERING, null)
        stateMachine.notifyBuffering()
        stateMachine.changeState(StoppedState(stateMachine))
    }
    /**
     * Unlike InitialBufferingState, pause here signals only will-pause to the add-on manager, not
     * ready-to-play.
     */
    override fun onPause() {
        stateMachine.cancelBufferingTimer()
        stateMachine.addonManager.nativePlayerWillPause()
        stateMachine.changeState(PausedState(stateMachine))
    }
    override fun onResume() = AppUtils.reportUnhandled(this)
    override fun onReset() = AppUtils.reportUnhandled(this)
    override fun onSeek() = AppUtils.reportUnhandled(this)
    override fun onPlayerFinished() {
        // Cancelling first keeps the timer from outliving the seek once playback has finished.
        stateMachine.cancelBufferingTimer()
        stateMachine.changeState(FinishedState(stateMachine))
    }
    override fun onAddonsReady() = AppUtils.reportUnhandled(this)
    override fun onError(playerError: PlayerError) {
        // Error follows the same cancel-then-leave order as finish and session stop.
        stateMachine.cancelBufferingTimer()
        stateMachine.changeState(ErrorState(stateMachine, playerError))
    }
    override fun onSessionStop() {
        stateMachine.cancelBufferingTimer()
        stateMachine.changeState(KilledState(stateMachine))
    }
    override fun onMute() = AppUtils.reportUnhandled(this)
    override fun onVolume() = AppUtils.reportUnhandled(this)
    override fun onTick() = AppUtils.reportUnhandled(this)
    override fun onReady() = AppUtils.reportUnhandled(this)
    /**
     * Rebuffering, like buffering, leaves without cancelling the timer.
     */
    override fun onPlayerRebuffering() = stateMachine.changeState(RebufferingState(stateMachine))
    override fun onRelease() = AppUtils.reportUnhandled(this)
    override fun onPlayoutReady() = AppUtils.reportUnhandled(this)
    /**
     * Failures reuse onError, so they too cancel the timer and end in ErrorState.
     */
    override fun onFailure(error: PlaybackError) = onError(error)
    override fun onSuspend() = AppUtils.reportUnhandled(this)
    override fun onSessionStart() = AppUtils.reportUnhandled(this)
    override fun onEvent(event: TransitionEvent?) = AppUtils.logError(this, event)
    override fun onPlayoutResponse() = AppUtils.reportUnhandled(this)
    override fun onDrain() = AppUtils.reportUnhandled(this)
    /**
     * Playing finishes the seek. The end callback runs before the timer is cancelled, then listeners
     * hear playing and ActivePlayingState takes over. No startup milestones are reported here.
     */
    override fun onPlayerPlaying() {
        stateMachine.invokeEndCallback()
        stateMachine.cancelBufferingTimer()
        stateMachine.notifyPlaying()
        stateMachine.changeState(ActivePlayingState(stateMachine))
    }
}
