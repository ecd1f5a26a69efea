package app.playback.state

import app.logging.Logger2
import player.error.PlaybackError
import player.error.PlayerError
import app.playback.transition.TransitionEvent
import app.util3.AppUtils
import player.session.MessageSupplier

/**
 * Entered from a seek while the buffering timer is running. Pause, error and playing cancel the
 * timer, but load and rebuffering hand over without cancelling it.
 */
class LivePrerollRecoveryState(val stateMachine: SessionStateMachine) : PlaybackSessionState {
    override fun name(): String = javaClass.simpleName
    /**
     * No position is reported here: null rather than the Int.MIN_VALUE used by the playing and
     * loading states.
     */
    override fun getPosition(): Int? = null
    override fun onLoad() = stateMachine.changeState(PlayerLoadingState(stateMachine))
    override fun onUnload() = AppUtils.reportUnhandled(this)
    /**
     * A playing callback only invokes the duration provider, and the state stays the same.
     */
    override fun onPlaying() { stateMachine.durationProvider.invoke() }
    override fun onBuffering() = AppUtils.reportUnhandled(this)
    override fun onPause() {
        stateMachine.cancelBufferingTimer()
        stateMachine.changeState(PausedState(stateMachine))
    }
    override fun onResume() = AppUtils.reportUnhandled(this)
    override fun onReset() = AppUtils.reportUnhandled(this)
    override fun onSeek() = AppUtils.reportUnhandled(this)
    override fun onPlayerFinished() = AppUtils.reportUnhandled(this)
    override fun onAddonsReady() = AppUtils.reportUnhandled(this)
    override fun onError(playerError: PlayerError) {
        stateMachine.cancelBufferingTimer()
        stateMachine.changeState(ErrorState(stateMachine, playerError))
    }
    /**
     * Session stop is only logged as an error, and the session stays in this state.
     */
    override fun onSessionStop() {
        Logger2.error(
            "StateMachine(" + LivePrerollRecoveryState::class.java.simpleName + ")",
            message = MessageSupplier(24),
        )
    }
    override fun onMute() = AppUtils.reportUnhandled(this)
    override fun onVolume() = AppUtils.reportUnhandled(this)
    override fun onTick() = AppUtils.reportUnhandled(this)
    override fun onReady() = AppUtils.reportUnhandled(this)
    override fun onPlayerRebuffering() = stateMachine.changeState(RebufferingState(stateMachine))
    override fun onRelease() = AppUtils.reportUnhandled(this)
    override fun onPlayoutReady() = AppUtils.reportUnhandled(this)
    override fun onFailure(error: PlaybackError) = onError(error)
    override fun onSuspend() = AppUtils.reportUnhandled(this)
    override fun onSessionStart() = AppUtils.reportUnhandled(this)
    override fun onEvent(event: TransitionEvent?) = AppUtils.logError(this, event)
    override fun onPlayoutResponse() = AppUtils.reportUnhandled(this)
    override fun onDrain() = AppUtils.reportUnhandled(this)
    /**
     * Playing ends the wait: the timer is cancelled and ActivePlayingState takes over, with no startup
     * milestones reported.
     */
    override fun onPlayerPlaying() {
        stateMachine.cancelBufferingTimer()
        stateMachine.changeState(ActivePlayingState(stateMachine))
    }
}
