/*
 * Branches a session to one of several next states. onError leads to error handling, onBuffering
 * to a stopped player, onSessionStop to a killed session, onRelease to ad loading, onPlayoutReady
 * to player initialisation, onPlayoutResponse to an ad session, and onDrain to a drain. Some
 * branches open the next timing span on stateMachine.vstTimer after closing this one. onRelease
 * opens AdsLoadingStartEvent Start for ContentEndState, onPlayoutReady opens PlayerInitEvent Start
 * for PlayerInitState, and onPlayoutResponse opens AdsSessionEvent Start for AdvertisingState.
 * onPlaying does nothing, onEvent logs, and the remaining callbacks report unhandled.
 */
package app.playback.state

import support.AdapterHelper
import app.playback.event.AdsLoadingStartEvent
import app.playback.event.AdsSessionEvent
import app.playback.event.DrmEvent
import app.playback.event.InitialisationType
import app.playback.event.PlayerInitEvent
import app.playback.event.ServiceRequest
import app.util3.AppUtils
import app.playback.transition.TransitionEvent
import player.error.PlaybackError
import player.error.PlayerError

/**
 * Entered after a response. onError, onBuffering, onRelease, onSessionStop, onPlayoutReady and onPlayoutResponse
 * pass DrmEvent Responded before anything else.
 */
internal class RespondedState(private val stateMachine: SessionStateMachine) : PlaybackSessionState {

    /**
     * Int.MIN_VALUE, as in AdvertisingState, ContentEndState and ResumingState.
     */
    override fun getPosition(): Int? {
        return Int.MIN_VALUE
    }

    init {
        AdapterHelper.log(this, null)
    }

    override fun onAddonsReady() {
        AppUtils.reportUnhandled(this)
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
     * Responded is recorded on the error path too, so the DrmEvent span ends before ErrorState
     * replaces this state.
     */
    override fun onError(playerError: PlayerError) {
        stateMachine.vstTimer.recordEvent(DrmEvent(ServiceRequest.Responded))
        stateMachine.changeState(ErrorState(stateMachine, playerError))
    }

    /**
     * Buffering leads to StoppedState, as PlayingState.onBuffering does, but without dispatching
     * REBUFFERING or notifying buffering.
     */
    override fun onBuffering() {
        stateMachine.vstTimer.recordEvent(DrmEvent(ServiceRequest.Responded))
        stateMachine.changeState(StoppedState(stateMachine))
    }

    override fun onPlaying() {
        // do nothing
    }

    override fun onReset() {
        AppUtils.reportUnhandled(this)
    }

    /**
     * The AdsLoadingStartEvent Start passed here is closed with End by ContentEndState on
     * onUnload, onSessionStop or onPlayoutResponse.
     */
    override fun onRelease() {
        stateMachine.vstTimer.recordEvent(DrmEvent(ServiceRequest.Responded))
        stateMachine.vstTimer.recordEvent(AdsLoadingStartEvent(InitialisationType.Start))
        stateMachine.changeState(ContentEndState(stateMachine))
    }

    override fun onTick() {
        AppUtils.reportUnhandled(this)
    }

    override fun onLoad() {
        AppUtils.reportUnhandled(this)
    }

    override fun onUnload() {
        AppUtils.reportUnhandled(this)
    }

    override fun onSessionStop() {
        stateMachine.vstTimer.recordEvent(DrmEvent(ServiceRequest.Responded))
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

    /**
     * The order is DrmEvent Responded, then PlayerInitEvent Start, then the switch to
     * PlayerInitState.
     */
    override fun onPlayoutReady() {
        stateMachine.vstTimer.recordEvent(DrmEvent(ServiceRequest.Responded))
        stateMachine.vstTimer.recordEvent(PlayerInitEvent(InitialisationType.Start))
        stateMachine.changeState(PlayerInitState(stateMachine))
    }

    /**
     * The PlaybackError is only reported and not routed to onError, unlike in LoadingState,
     * LoadedState and PlayingState.
     */
    override fun onFailure(playbackError: PlaybackError) {
        AppUtils.reportUnhandled(this)
    }

    override fun onSuspend() {
        AppUtils.reportUnhandled(this)
    }

    /**
     * Logs the event, possibly null, and keeps this state.
     */
    override fun onEvent(transitionEvent: TransitionEvent?) {
        AppUtils.logError(this, transitionEvent)
    }

    /**
     * The AdsSessionEvent Start opened here is ended by AdvertisingState on onReady,
     * onSessionStop, onPlayoutReady or onDrain.
     */
    override fun onPlayoutResponse() {
        stateMachine.vstTimer.recordEvent(DrmEvent(ServiceRequest.Responded))
        stateMachine.vstTimer.recordEvent(AdsSessionEvent(InitialisationType.Start))
        stateMachine.changeState(AdvertisingState(stateMachine))
    }

    /**
     * The one transition here that records no DrmEvent Responded before changeState.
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
        return RespondedState::class.java.simpleName
    }
}
