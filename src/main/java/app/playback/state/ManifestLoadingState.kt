/*
 * Handles the stretch of a session while the manifest loads, one handler per event of the shared
 * state machine. onMute records ManifestEvent Start. onTick records ManifestEvent End without
 * leaving the state. onVolume closes the manifest milestone, opens the initial buffer one and
 * moves on. Most other inputs are passed to reportUnhandled and keep the state. Any switch goes
 * through stateMachine.changeState, which then runs the new state's onPlaying as its entry action.
 */
package app.playback.state

import app.playback.event.InitialBufferEvent
import app.playback.event.LoadingType
import app.playback.event.ManifestEvent
import app.util.logError
import app.util.reportUnhandled
import player.error.PlaybackError
import player.error.PlayerError
import player.session.SessionStatus
import app.playback.transition.TransitionEvent

/**
 * Among this state's exits, only onSeek starts a buffering timer. Error, session stop and finished stop any
 * running one.
 */
class ManifestLoadingState(private val stateMachine: SessionStateMachine) : PlayerState {
  override fun name(): String {
    return ManifestLoadingState::class.java.simpleName
  }

  override fun onTick() {
    ManifestEvent(LoadingType.End).also(stateMachine.vstTimer::record)
  }

  override fun onResume() {
    reportUnhandled()
  }

  /**
   * REBUFFERING has no entry in the machine's eventHandlers, so dispatchEvent only posts it to the
   * player listener. The addons are then told of buffering before the move to StoppedState.
   */
  override fun onBuffering() {
    SessionStatus.REBUFFERING.also { stateMachine.dispatchEvent(it, null) }
    stateMachine.notifyBuffering()
    stateMachine.changeState(StoppedState(stateMachine))
  }

  override fun onPause() {
    reportUnhandled()
  }

  override fun onFailure(error: PlaybackError) {
    onError(error)
  }

  /**
   * Example: a volume event records Manifest End, then InitialBuffer Start, so the second
   * milestone begins where the first ends.
   */
  override fun onVolume() {
    ManifestEvent(LoadingType.End).also(stateMachine.vstTimer::record)
    InitialBufferEvent(LoadingType.Start).also(stateMachine.vstTimer::record)
    stateMachine.changeState(InitialBufferingState(stateMachine))
  }

  override fun onMute() {
    ManifestEvent(LoadingType.Start).also(stateMachine.vstTimer::record)
  }

  override fun onError(playerError: PlayerError) {
    stateMachine.cancelBufferingTimer()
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

  /**
   * A reset leads to SeekingState with no timer work, unlike onSeek.
   */
  override fun onReset() {
    stateMachine.changeState(SeekingState(stateMachine))
  }

  override fun onSuspend() {
    reportUnhandled()
  }

  override fun onPlayerRebuffering() {
    stateMachine.changeState(RebufferingState(stateMachine))
  }

  override fun onUnload() {
    reportUnhandled()
  }

  override fun onSessionStop() {
    stateMachine.cancelBufferingTimer()
    stateMachine.changeState(KilledState(stateMachine))
  }

  override fun onSeek() {
    // The timer starts before the switch, so it is already running when LivePrerollRecoveryState's
    // entry action runs.
    stateMachine.startBufferingTimer()
    stateMachine.changeState(LivePrerollRecoveryState(stateMachine))
  }

  override fun onPlayerPlaying() {
    reportUnhandled()
  }

  override fun onPlayerFinished() {
    stateMachine.cancelBufferingTimer()
    stateMachine.changeState(FinishedState(stateMachine))
  }

  override fun onAddonsReady() {
    reportUnhandled()
  }

  override fun onLoad() {}

  /**
   * Entering this state does nothing, because changeState calls this as the entry action.
   */
  override fun onPlaying() {}

  override fun onReady() {
    reportUnhandled()
  }

  override fun onRelease() {
    reportUnhandled()
  }

  /**
   * Int.MIN_VALUE means there is no playback position yet. RequestingState returns null for the
   * same case.
   */
  override fun getPosition(): Int? = Int.MIN_VALUE
}
