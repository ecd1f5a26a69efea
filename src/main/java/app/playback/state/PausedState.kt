/*
 * Handles a paused session, one handler per event. Entering the state posts PAUSED to the player
 * listener. From here, onPlayerPlaying runs the end callback, stops the buffering timer and moves
 * to ActivePlayingState. onPlayerRebuffering and onSeek start a new buffering timer before
 * switching. Error and session stop run the start callback before leaving the state.
 */
package app.playback.state

import app.util.logError
import app.util.reportUnhandled
import player.error.PlaybackError
import player.error.PlayerError
import player.session.SessionStatus
import app.playback.transition.TransitionEvent

class PausedState(private val stateMachine: SessionStateMachine) : PlayerState {
  override fun name(): String {
    return PausedState::class.java.simpleName
  }

  override fun onTick() {
    reportUnhandled()
  }

  override fun onResume() {
    reportUnhandled()
  }

  /**
   * Same path as in ManifestLoadingState: REBUFFERING reaches only the listener, and the addons
   * hear of buffering before StoppedState.
   */
  override fun onBuffering() {
    SessionStatus.REBUFFERING.also { stateMachine.dispatchEvent(it, null) }
    stateMachine.notifyBuffering()
    stateMachine.changeState(StoppedState(stateMachine))
  }

  override fun onFailure(error: PlaybackError) {
    onError(error)
  }

  override fun onVolume() {
    reportUnhandled()
  }

  override fun onMute() {
    reportUnhandled()
  }

  override fun onError(playerError: PlayerError) {
    // The start callback runs on both error and session stop before the state is left.
    stateMachine.invokeStartCallback()
    stateMachine.changeState(ErrorState(stateMachine, playerError))
  }

  override fun onEvent(transitionEvent: TransitionEvent?) {
    logError(transitionEvent)
  }

  override fun onPlayoutReady() {
    reportUnhandled()
  }

  override fun onSessionStart() {
    reportUnhandled()
  }

  override fun onPlayoutResponse() {
    reportUnhandled()
  }

  override fun onDrain() {
    reportUnhandled()
  }

  override fun onSuspend() {
    reportUnhandled()
  }

  override fun onReset() {
    stateMachine.changeState(PlayingState(stateMachine))
  }

  /**
   * The timer starts before the addons are notified and before RebufferingState's entry action
   * runs.
   */
  override fun onPlayerRebuffering() {
    stateMachine.run {
      startBufferingTimer()
      notifyBuffering()
      changeState(RebufferingState(stateMachine))
    }
  }

  override fun onUnload() {
    reportUnhandled()
  }

  override fun onSessionStop() {
    stateMachine.invokeStartCallback()
    stateMachine.changeState(KilledState(stateMachine))
  }

  override fun onPause() {
    // no op for the paused state
  }

  /**
   * The order is: end callback, stop the timer, tell the addons playback will start, then switch.
   * Stopping the timer here ends the wait started by onPlayerRebuffering or onSeek.
   */
  override fun onPlayerPlaying() {
    stateMachine.run {
      invokeEndCallback()
      cancelBufferingTimer()
      notifyPlaying()
      changeState(ActivePlayingState(stateMachine))
    }
  }

  override fun onSeek() {
    stateMachine.startBufferingTimer()
    stateMachine.changeState(LivePrerollRecoveryState(stateMachine))
  }

  override fun onPlayerFinished() {
    reportUnhandled()
  }

  override fun onAddonsReady() {
    reportUnhandled()
  }

  override fun onReady() {
    stateMachine.changeState(IdleState(stateMachine))
  }

  /**
   * The entry action: PAUSED matches none of the machine's eventHandlers, so only the listener
   * sees it.
   */
  override fun onPlaying() {
    SessionStatus.PAUSED.also { stateMachine.dispatchEvent(it, null) }
  }

  override fun onLoad() {
    reportUnhandled()
  }

  override fun onRelease() {
    reportUnhandled()
  }

  /**
   * The position comes from the machine's positionProvider, converted to Int.
   */
  override fun getPosition(): Int? = stateMachine.getPlaybackPosition()
}
