/*
 * Handles the session while the player engine is being initialised. Entering it sets
 * sessionStateCode to PlayerEngineItem. onLoad is the normal exit: it starts the buffering timer,
 * tells the addons of buffering, records PlayerInit End and enters PlayerLoadingState.
 * Rebuffering, playing, ready, error and session stop lead to other states without any timer call.
 * Other inputs are reported as unhandled.
 */
package app.playback.state

import app.playback.event.InitialisationType
import app.playback.event.PlayerInitEvent
import app.util.logError
import app.util.reportUnhandled
import com.sky.core.player.sdk.common.SessionStateCode
import player.error.PlaybackError
import player.error.PlayerError
import app.playback.transition.TransitionEvent

class PlayerInitState(private val stateMachine: SessionStateMachine) : PlayerState {
  override fun name(): String {
    return PlayerInitState::class.java.simpleName
  }

  override fun onTick() {
    reportUnhandled()
  }

  override fun onResume() {
    reportUnhandled()
  }

  override fun onBuffering() {
    reportUnhandled()
  }

  override fun onPause() {
    reportUnhandled()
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

  /**
   * Unlike ManifestLoadingState.onError, this does not cancel the buffering timer.
   */
  override fun onError(playerError: PlayerError) {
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

  override fun onReset() {
    reportUnhandled()
  }

  override fun onSuspend() {
    reportUnhandled()
  }

  override fun onPlayerRebuffering() {
    // Unlike PausedState.onPlayerRebuffering, this path starts no buffering timer.
    stateMachine.run {
      notifyBuffering()
      changeState(RebufferingState(stateMachine))
    }
  }

  override fun onUnload() {
    reportUnhandled()
  }

  override fun onSessionStop() {
    stateMachine.changeState(KilledState(stateMachine))
  }

  /**
   * No end callback runs and no timer is cancelled, unlike PausedState.onPlayerPlaying. Only the
   * addons are told before the switch.
   */
  override fun onPlayerPlaying() {
    stateMachine.run {
      notifyPlaying()
      changeState(ActivePlayingState(stateMachine))
    }
  }

  override fun onSeek() {
    reportUnhandled()
  }

  override fun onPlayerFinished() {
    reportUnhandled()
  }

  override fun onAddonsReady() {
    reportUnhandled()
  }

  override fun onLoad() {
    // The timer starts and the addons hear of buffering before PlayerInit End is recorded and
    // PlayerLoadingState is entered.
    stateMachine.run {
      startBufferingTimer()
      notifyBuffering()
      PlayerInitEvent(InitialisationType.End).also(vstTimer::record)
      changeState(PlayerLoadingState(stateMachine))
    }
  }

  /**
   * The entry action, run by changeState right after this state becomes current.
   */
  override fun onPlaying() {
    stateMachine.sessionStateCode = SessionStateCode.PlayerEngineItem
  }

  /**
   * A ready event returns the session to IdleState.
   */
  override fun onReady() {
    stateMachine.changeState(IdleState(stateMachine))
  }

  override fun onRelease() {
    reportUnhandled()
  }

  /**
   * Int.MIN_VALUE marks that there is no position before playback.
   */
  override fun getPosition(): Int? = Int.MIN_VALUE
}
