/*
 * Handles the session while the playout service request is outstanding. Entering the state sets
 * sessionStateCode to OVP. Every exit except onDrain first records the OVP milestone as Responded.
 * Where the next step has a milestone, that one is then started before the switch: DRM requesting,
 * ads loading, ad session or monitoring paused. onDrain leaves for PreparingState without closing
 * the OVP milestone.
 */
package app.playback.state

import app.playback.event.AdsLoadingStartEvent
import app.playback.event.AdsSessionEvent
import app.playback.event.DrmEvent
import app.playback.event.InitialisationType
import app.playback.event.MonitoringEvent
import app.playback.event.MonitoringEventType
import app.playback.event.OvpEvent
import app.playback.event.ServiceRequest
import logging.createTag
import app.util.logError
import app.util.reportUnhandled
import com.sky.core.player.sdk.common.SessionStateCode
import player.error.PlaybackError
import player.error.PlayerError
import app.playback.transition.TransitionEvent

class RequestingState(private val stateMachine: SessionStateMachine) : PlayerState {
  init {
    createTag(this, null)
  }

  override fun name(): String {
    return RequestingState::class.java.simpleName
  }

  override fun onTick() {
    reportUnhandled()
  }

  /**
   * The OVP reply closes that milestone and opens the DRM request milestone, then RespondedState
   * takes over.
   */
  override fun onResume() {
    OvpEvent(ServiceRequest.Responded)
      .also(stateMachine.vstTimer::record)
    DrmEvent(ServiceRequest.Requesting)
      .also(stateMachine.vstTimer::record)
    stateMachine.changeState(RespondedState(stateMachine))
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
   * onFailure also comes here, so a PlaybackError closes the OVP milestone in the same way.
   */
  override fun onError(playerError: PlayerError) {
    OvpEvent(ServiceRequest.Responded)
      .also(stateMachine.vstTimer::record)
    stateMachine.changeState(ErrorState(stateMachine, playerError))
  }

  override fun onEvent(transitionEvent: TransitionEvent?) {
    logError(transitionEvent)
  }

  /**
   * This exit leads to ContentEndState, with ads loading marked as started.
   */
  override fun onPlayoutReady() {
    OvpEvent(ServiceRequest.Responded)
      .also(stateMachine.vstTimer::record)
    AdsLoadingStartEvent(InitialisationType.Start)
      .also(stateMachine.vstTimer::record)
    stateMachine.changeState(ContentEndState(stateMachine))
  }

  override fun onSessionStart() {
    reportUnhandled()
  }

  /**
   * Marks the start of the ad session milestone, then enters AdvertisingState.
   */
  override fun onPlayoutResponse() {
    OvpEvent(ServiceRequest.Responded)
      .also(stateMachine.vstTimer::record)
    AdsSessionEvent(InitialisationType.Start)
      .also(stateMachine.vstTimer::record)
    stateMachine.changeState(AdvertisingState(stateMachine))
  }

  /**
   * Records monitoring as Paused, then enters ResumingState.
   */
  override fun onSuspend() {
    OvpEvent(ServiceRequest.Responded)
      .also(stateMachine.vstTimer::record)
    MonitoringEvent(MonitoringEventType.Paused)
      .also(stateMachine.vstTimer::record)
    stateMachine.changeState(ResumingState(stateMachine))
  }

  /**
   * The only exit that records no OVP Responded event.
   */
  override fun onDrain() {
    stateMachine.changeState(PreparingState(stateMachine))
  }

  override fun onReset() {
    reportUnhandled()
  }

  override fun onPlayerRebuffering() {
    reportUnhandled()
  }

  override fun onUnload() {
    reportUnhandled()
  }

  override fun onSessionStop() {
    OvpEvent(ServiceRequest.Responded)
      .also(stateMachine.vstTimer::record)
    // A session stop from this state goes to KilledState rather than issuing a new request.
    stateMachine.changeState(KilledState(stateMachine))
  }

  override fun onSeek() {
    reportUnhandled()
  }

  override fun onPlayerPlaying() {
    reportUnhandled()
  }

  override fun onPlayerFinished() {
    reportUnhandled()
  }

  override fun onAddonsReady() {
    reportUnhandled()
  }

  override fun onLoad() {
    reportUnhandled()
  }

  /**
   * The entry action, called by changeState.
   */
  override fun onPlaying() {
    stateMachine.sessionStateCode = SessionStateCode.OVP
  }

  override fun onReady() {
    reportUnhandled()
  }

  override fun onRelease() {
    reportUnhandled()
  }

  /**
   * null means there is no position here, whereas the player-side states use Int.MIN_VALUE.
   */
  override fun getPosition(): Int? = null
}
