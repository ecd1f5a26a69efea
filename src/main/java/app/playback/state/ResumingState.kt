/*
 * Holds the session while a resume is pending. It keeps stateMachine.addonManager told about the
 * user-input wait and stateMachine.vstTimer told about the resume. Leaving by onAddonsReady raises
 * resumeCount and records OvpEvent Requesting before RequestingState. Leaving by onSessionStop
 * goes to KilledState. Both exits record MonitoringEvent Resumed and call userInputWaitEnded,
 * though in opposite order. Errors and failures are only reported unhandled rather than moving to
 * ErrorState.
 */
package app.playback.state

import support.AdapterHelper
import app.playback.event.MonitoringEvent
import app.playback.event.MonitoringEventType
import app.playback.event.OvpEvent
import app.playback.event.ServiceRequest
import app.util3.AppUtils
import app.playback.transition.TransitionEvent
import player.error.PlaybackError
import player.error.PlayerError

/**
 * Waits on user input before resuming. The wait starts in onPlaying and ends in onAddonsReady or onSessionStop.
 */
internal class ResumingState(private val stateMachine: SessionStateMachine) : PlaybackSessionState {

    /**
     * Int.MIN_VALUE, as in AdvertisingState and RespondedState.
     */
    override fun getPosition(): Int? {
        return Int.MIN_VALUE
    }

    init {
        AdapterHelper.log(this, null)
    }

    override fun onAddonsReady() {
        // Counted only on onAddonsReady; leaving by onSessionStop does not change resumeCount.
        stateMachine.resumeCount++
        stateMachine.addonManager.userInputWaitEnded()
        // Resumed is passed before the OvpEvent Requesting. LoadedState.onAddonsReady passes the same
        // Requesting event before entering RequestingState.
        stateMachine.vstTimer.recordEvent(MonitoringEvent(MonitoringEventType.Resumed))
        stateMachine.vstTimer.recordEvent(OvpEvent(ServiceRequest.Requesting))
        stateMachine.changeState(RequestingState(stateMachine))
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
     * Only reported, not turned into ErrorState as LoadingState and LoadedState do.
     */
    override fun onError(playerError: PlayerError) {
        AppUtils.reportUnhandled(this)
    }

    override fun onBuffering() {
        AppUtils.reportUnhandled(this)
    }

    /**
     * Each call signals the start again without a state change. Only onAddonsReady and onSessionStop signal the
     * end.
     */
    override fun onPlaying() {
        stateMachine.addonManager.userInputWaitStarted()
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

    override fun onSessionStop() {
        // Resumed is recorded before userInputWaitEnded here, the reverse of the order in
        // onAddonsReady.
        stateMachine.vstTimer.recordEvent(MonitoringEvent(MonitoringEventType.Resumed))
        stateMachine.addonManager.userInputWaitEnded()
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

    /**
     * Same as onError: reported, with no state change.
     */
    override fun onFailure(playbackError: PlaybackError) {
        AppUtils.reportUnhandled(this)
    }

    override fun onSuspend() {
        AppUtils.reportUnhandled(this)
    }

    /**
     * Logs the event, possibly null, without leaving this state.
     */
    override fun onEvent(transitionEvent: TransitionEvent?) {
        AppUtils.logError(this, transitionEvent)
    }

    override fun onPlayoutResponse() {
        AppUtils.reportUnhandled(this)
    }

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
        return ResumingState::class.java.simpleName
    }
}
