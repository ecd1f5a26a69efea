/*
 * Waits on the shared SessionStateMachine while a VAC request is outstanding, recording timing
 * milestones through its vstTimer. A playout response leads to AdvertisingState and a session stop
 * to KilledState, each building the new state around the same machine.
 */
package app.playback.state

import player.error.PlaybackError
import player.error.PlayerError
import app.playback.event.AdsSessionEvent
import app.playback.event.InitialisationType
import app.playback.event.ServiceRequest
import app.playback.event.VacEvent
import app.playback.transition.TransitionEvent
import app.util3.AppUtils

/**
 * Waits for the VAC request's response: Responded is recorded on leaving. Only session stop and playout response move the session on.
 * Playing is ignored silently, and every other callback is reported as unhandled.
 */
class VacRequestingState(val stateMachine: SessionStateMachine) : PlaybackSessionState {
    override fun name(): String = javaClass.simpleName
    /**
     * Position is Int.MIN_VALUE rather than null.
     */
    override fun getPosition(): Int = Int.MIN_VALUE
    override fun onLoad() = AppUtils.reportUnhandled(this)
    override fun onUnload() = AppUtils.reportUnhandled(this)
    override fun onPlaying() = Unit
    override fun onBuffering() = AppUtils.reportUnhandled(this)
    override fun onPause() = AppUtils.reportUnhandled(this)
    override fun onResume() = AppUtils.reportUnhandled(this)
    override fun onReset() = AppUtils.reportUnhandled(this)
    override fun onPlayerFinished() = AppUtils.reportUnhandled(this)
    override fun onAddonsReady() = AppUtils.reportUnhandled(this)
    /**
     * Unlike the loading and seeking states, a player error does not move to ErrorState here and
     * is only reported.
     */
    override fun onError(playerError: PlayerError) = AppUtils.reportUnhandled(this)
    /**
     * Session stop also reports the Responded milestone before killing the session, so both exits record
     * it.
     */
    override fun onSessionStop() {
        stateMachine.vstTimer.recordEvent(VacEvent(ServiceRequest.Responded))
        stateMachine.changeState(KilledState(stateMachine))
    }

    override fun onMute() = AppUtils.reportUnhandled(this)
    override fun onVolume() = AppUtils.reportUnhandled(this)
    override fun onTick() = AppUtils.reportUnhandled(this)
    override fun onReady() = AppUtils.reportUnhandled(this)
    override fun onPlayerRebuffering() = AppUtils.reportUnhandled(this)
    override fun onRelease() = AppUtils.reportUnhandled(this)
    override fun onPlayoutReady() = AppUtils.reportUnhandled(this)
    /**
     * Failures are reported directly instead of going through onError, though the result is the
     * same.
     */
    override fun onFailure(error: PlaybackError) = AppUtils.reportUnhandled(this)
    override fun onSuspend() = AppUtils.reportUnhandled(this)
    override fun onSessionStart() = AppUtils.reportUnhandled(this)
    /**
     * Transition events are logged as errors rather than reported as unhandled.
     */
    override fun onEvent(event: TransitionEvent?) = AppUtils.logError(this, event)
    override fun onPlayoutResponse() {
        // Responded is recorded before the ads-session Start, so the two milestones keep that
        // order on the timer.
        stateMachine.vstTimer.recordEvent(VacEvent(ServiceRequest.Responded))
        stateMachine.vstTimer.recordEvent(AdsSessionEvent(InitialisationType.Start))
        // The state changes only after both milestones are recorded.
        stateMachine.changeState(AdvertisingState(stateMachine))
    }
    override fun onDrain() = AppUtils.reportUnhandled(this)
    override fun onPlayerPlaying() = AppUtils.reportUnhandled(this)
    override fun onSeek() = AppUtils.reportUnhandled(this)
}
