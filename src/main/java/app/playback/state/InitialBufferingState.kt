package app.playback.state

import player.error.PlayerError
import app.playback.event.InitialBufferEvent
import app.playback.event.LoadingType
import app.playback.event.SessionEvent
import app.playback.event.SessionEventType
import app.playback.transition.TransitionEvent
import app.util3.AppUtils
import player.session.SessionStatus
import player.error.PlaybackError

/**
 * Every exit except buffering, reset and rebuffering touches the buffering timer. Seek starts it, and
 * pause, finished, error, session stop and playing cancel it.
 */
class InitialBufferingState(val stateMachine: SessionStateMachine) : PlaybackSessionState {
    override fun name(): String = javaClass.simpleName
    override fun getPosition(): Int = Int.MIN_VALUE
    override fun onLoad() = Unit
    override fun onUnload() = AppUtils.reportUnhandled(this)
    override fun onPlaying() = Unit
    /**
     * REBUFFERING is dispatched and listeners are notified before the switch to StoppedState. The
     * buffering timer is left as it is.
     */
    override fun onBuffering() {
        stateMachine.dispatchEvent(SessionStatus.REBUFFERING, null)
        stateMachine.notifyBuffering()
        stateMachine.changeState(StoppedState(stateMachine))
    }
    /**
     * The timer is cancelled first. The add-on manager hears ready-to-play before will-pause.
     */
    override fun onPause() {
        stateMachine.cancelBufferingTimer()
        stateMachine.addonManager.nativePlayerReadyToPlay()
        stateMachine.addonManager.nativePlayerWillPause()
        stateMachine.changeState(PausedState(stateMachine))
    }
    override fun onResume() = AppUtils.reportUnhandled(this)
    override fun onReset() = stateMachine.changeState(SeekingState(stateMachine))
    /**
     * The timer started here keeps running into LivePrerollRecoveryState, which cancels it on pause, error or
     * playing.
     */
    override fun onSeek() {
        stateMachine.startBufferingTimer()
        stateMachine.changeState(LivePrerollRecoveryState(stateMachine))
    }
    override fun onPlayerFinished() {
        stateMachine.cancelBufferingTimer()
        stateMachine.changeState(FinishedState(stateMachine))
    }
    override fun onAddonsReady() = AppUtils.reportUnhandled(this)
    override fun onError(playerError: PlayerError) {
        stateMachine.cancelBufferingTimer()
        stateMachine.changeState(ErrorState(stateMachine, playerError))
    }
    override fun onSessionStop() {
        stateMachine.cancelBufferingTimer()
        stateMachine.changeState(KilledState(stateMachine))
    }
    override fun onMute() = Unit
    override fun onVolume() = Unit
    override fun onTick() = Unit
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
     * The playing event completes startup in this order. Playing and the end of the initial buffer are
     * reported, the timer is cancelled, the end callback runs, add-ons and listeners hear playing,
     * and then ActivePlayingState takes over.
     */
    override fun onPlayerPlaying() {
        stateMachine.vstTimer.recordEvent(SessionEvent(SessionEventType.Playing))
        stateMachine.vstTimer.recordEvent(InitialBufferEvent(LoadingType.End))
        stateMachine.cancelBufferingTimer()
        stateMachine.invokeEndCallback()
        stateMachine.addonManager.nativePlayerReadyToPlay()
        stateMachine.notifyPlaying()
        stateMachine.changeState(ActivePlayingState(stateMachine))
    }
}
