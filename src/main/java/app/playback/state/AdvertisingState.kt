/*
 * Covers the part of a playback session in which an ad session is open.
 * ContentEndState.onPlayoutResponse and RespondedState.onPlayoutResponse enter it after they
 * record AdsSessionEvent Start. The four exits it accepts are onReady, onSessionStop,
 * onPlayoutReady and onDrain. Each first records AdsSessionEvent End on the shared
 * stateMachine.vstTimer, then calls stateMachine.changeState with a new state built on the same
 * stateMachine. onPlaying does nothing, onEvent hands its argument to AppUtils.logError, and the
 * remaining callbacks only call AppUtils.reportUnhandled.
 */
package app.playback.state

import support.AdapterHelper
import app.playback.event.AdsSessionEvent
import app.playback.event.InitialisationType
import app.playback.event.PlayerInitEvent
import app.playback.event.SessionEvent
import app.playback.event.SessionEventType
import app.util3.AppUtils
import app.playback.transition.TransitionEvent
import player.error.PlaybackError
import player.error.PlayerError

internal class AdvertisingState(private val stateMachine: SessionStateMachine) : PlaybackSessionState {

    /**
     * Returns the non-null Int.MIN_VALUE, where LoadingState and LoadedState return null and
     * PlayingState asks stateMachine.getPlaybackPosition().
     */
    override fun getPosition(): Int? {
        return Int.MIN_VALUE
    }

    init {
        // Passes this instance to AdapterHelper.log when it is built, so each changeState into
        // this state logs it once.
        AdapterHelper.log(this, null)
    }

    override fun onAddonsReady() {
        AppUtils.reportUnhandled(this)
    }

    override fun onReady() {
        // Closes the ad session before IdleState takes over, so the Start recorded by whichever
        // onPlayoutResponse led here gets its matching End.
        stateMachine.vstTimer.recordEvent(AdsSessionEvent(InitialisationType.End))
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

    override fun onUnload() {
        AppUtils.reportUnhandled(this)
    }

    /**
     * Session stop also closes the ad session before entering KilledState.
     */
    override fun onSessionStop() {
        stateMachine.vstTimer.recordEvent(AdsSessionEvent(InitialisationType.End))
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
        // Three events go out in a fixed order: the ad session ends, AdvertisingReady is marked,
        // and then PlayerInitEvent Start opens player initialisation.
        // RespondedState.onPlayoutReady also records that Start right before PlayerInitState.
        stateMachine.vstTimer.recordEvent(AdsSessionEvent(InitialisationType.End))
        stateMachine.vstTimer.recordEvent(SessionEvent(SessionEventType.AdvertisingReady))
        stateMachine.vstTimer.recordEvent(PlayerInitEvent(InitialisationType.Start))
        stateMachine.changeState(PlayerInitState(stateMachine))
    }

    override fun onFailure(playbackError: PlaybackError) {
        AppUtils.reportUnhandled(this)
    }

    override fun onSuspend() {
        AppUtils.reportUnhandled(this)
    }

    /**
     * Only logs the given event, which may be null, through AppUtils.logError; the current state
     * does not change.
     */
    override fun onEvent(transitionEvent: TransitionEvent?) {
        AppUtils.logError(this, transitionEvent)
    }

    override fun onPlayoutResponse() {
        AppUtils.reportUnhandled(this)
    }

    override fun onDrain() {
        // Still ends the ad session before PreparingState, whereas LoadedState.onDrain moves to
        // PreparingState without recording any timer event.
        stateMachine.vstTimer.recordEvent(AdsSessionEvent(InitialisationType.End))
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
        return AdvertisingState::class.java.simpleName
    }
}
