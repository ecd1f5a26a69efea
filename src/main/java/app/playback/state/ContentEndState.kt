/*
 * Holds the session once RespondedState.onRelease has started ad loading, and decides where that
 * loading leads. onUnload leads to VacRequestingState, onSessionStop to KilledState, and
 * onPlayoutResponse to AdvertisingState with an ad session opened. Every state it creates receives
 * the same stateMachine and so shares its vstTimer. onPlaying does nothing, onEvent logs through
 * AppUtils.logError, and the remaining callbacks call AppUtils.reportUnhandled.
 */
package app.playback.state

import support.AdapterHelper
import app.playback.event.AdsLoadingStartEvent
import app.playback.event.AdsSessionEvent
import app.playback.event.InitialisationType
import app.playback.event.ServiceRequest
import app.playback.event.VacEvent
import app.util3.AppUtils
import app.playback.transition.TransitionEvent
import player.error.PlaybackError
import player.error.PlayerError

/**
 * Follows RespondedState.onRelease, which passed AdsLoadingStartEvent Start. onUnload, onSessionStop and
 * onPlayoutResponse pass the matching End first.
 */
internal class ContentEndState(private val stateMachine: SessionStateMachine) : PlaybackSessionState {

    /**
     * Same non-null Int.MIN_VALUE that AdvertisingState and RespondedState return.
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

    /**
     * Unlike AdvertisingState, this state does not accept onReady as a way out.
     */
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

    override fun onError(playerError: PlayerError) {
        AppUtils.reportUnhandled(this)
    }

    override fun onBuffering() {
        AppUtils.reportUnhandled(this)
    }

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

    override fun onLoad() {
        AppUtils.reportUnhandled(this)
    }

    /**
     * Ad loading closes before the VacEvent Requesting is passed, and only then does
     * VacRequestingState take over.
     */
    override fun onUnload() {
        stateMachine.vstTimer.recordEvent(AdsLoadingStartEvent(InitialisationType.End))
        stateMachine.vstTimer.recordEvent(VacEvent(ServiceRequest.Requesting))
        stateMachine.changeState(VacRequestingState(stateMachine))
    }

    override fun onSessionStop() {
        // The session may stop mid-loading; recording End here still pairs with the Start that
        // RespondedState.onRelease recorded.
        stateMachine.vstTimer.recordEvent(AdsLoadingStartEvent(InitialisationType.End))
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

    override fun onPlayoutResponse() {
        // This End and the following AdsSessionEvent Start hand timing from ad loading to the ad
        // session. AdvertisingState later closes that session with AdsSessionEvent End on any of
        // its four exits.
        stateMachine.vstTimer.recordEvent(AdsLoadingStartEvent(InitialisationType.End))
        stateMachine.vstTimer.recordEvent(AdsSessionEvent(InitialisationType.Start))
        stateMachine.changeState(AdvertisingState(stateMachine))
    }

    /**
     * Draining is not taken here, while RespondedState and AdvertisingState both move to
     * PreparingState on onDrain.
     */
    override fun onDrain() {
        AppUtils.reportUnhandled(this)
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
        return ContentEndState::class.java.simpleName
    }
}
