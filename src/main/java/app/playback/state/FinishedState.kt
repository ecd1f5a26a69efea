/*
 * Reacts to session callbacks after playback has finished, as one of the states held by
 * SessionStateMachine. Transitions build the next state around the same machine and hand it to
 * changeState, status queries dispatch FINISHED, and most other callbacks only report themselves
 * as unhandled. The class keeps no state of its own, so all data it reads, such as the start time,
 * lives on the machine.
 */
package app.playback.state

import player.error.PlaybackError
import player.error.PlayerError
import app.playback.transition.TransitionEvent
import app.util3.AppUtils
import player.session.SessionStatus

/**
 * Playback has finished. Reset, ready and rebuffering re-enter other states, while error and session stop
 * leave through ErrorState or KilledState.
 */
class FinishedState(val stateMachine: SessionStateMachine) : PlaybackSessionState {
    override fun name(): String = javaClass.simpleName
    /**
     * Position comes from the machine's start time rather than the playback position, and is null
     * whenever that start time is null.
     */
    override fun getPosition(): Int? = stateMachine.startTimeMillis?.toInt()
    override fun onLoad() = AppUtils.reportUnhandled(this)
    override fun onUnload() = AppUtils.reportUnhandled(this)
    override fun onPlaying() = stateMachine.dispatchEvent(SessionStatus.FINISHED, null)
    override fun onBuffering() = AppUtils.reportUnhandled(this)
    override fun onPause() = AppUtils.reportUnhandled(this)
    override fun onResume() = AppUtils.reportUnhandled(this)
    /**
     * Reset goes to PlayingState here, whereas the loading and seeking states send reset to
     * SeekingState.
     */
    override fun onReset() = stateMachine.changeState(PlayingState(stateMachine))
    override fun onSeek() = AppUtils.reportUnhandled(this)
    override fun onPlayerFinished() = AppUtils.reportUnhandled(this)
    override fun onAddonsReady() = AppUtils.reportUnhandled(this)
    override fun onError(playerError: PlayerError) = stateMachine.changeState(ErrorState(stateMachine, playerError))
    override fun onSessionStop() = stateMachine.changeState(KilledState(stateMachine))
    override fun onMute() = AppUtils.reportUnhandled(this)
    override fun onVolume() = AppUtils.reportUnhandled(this)
    override fun onTick() = AppUtils.reportUnhandled(this)
    override fun onReady() = stateMachine.changeState(IdleState(stateMachine))
    override fun onPlayerRebuffering() = stateMachine.changeState(RebufferingState(stateMachine))
    override fun onRelease() = AppUtils.reportUnhandled(this)
    override fun onPlayoutReady() = AppUtils.reportUnhandled(this)
    /**
     * Failures take the same path as player errors.
     */
    override fun onFailure(error: PlaybackError) = onError(error)
    override fun onSuspend() = AppUtils.reportUnhandled(this)
    override fun onSessionStart() = AppUtils.reportUnhandled(this)
    override fun onEvent(event: TransitionEvent?) = AppUtils.logError(this, event)
    override fun onPlayoutResponse() = AppUtils.reportUnhandled(this)
    override fun onDrain() = AppUtils.reportUnhandled(this)
    override fun onPlayerPlaying() = AppUtils.reportUnhandled(this)
}
