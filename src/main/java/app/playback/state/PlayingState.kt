/*
 * Reacts to player and session callbacks in the playing phase, and, unlike most states here, has
 * no init block. Pause, finish, error, buffering, rebuffering, player-playing and session stop
 * each move the shared stateMachine to a new state. Most of them first invoke a start or end
 * callback. Pause, finish and player-playing also cancel the buffering timer. onPlaying dispatches
 * SessionStatus.SEEKING in place, onReset does nothing, onEvent logs, and the rest report
 * unhandled.
 */
package app.playback.state

import app.util3.AppUtils
import app.playback.transition.TransitionEvent
import player.error.PlaybackError
import player.error.PlayerError
import player.session.SessionStatus

internal class PlayingState(private val stateMachine: SessionStateMachine) : PlaybackSessionState {

    override fun onAddonsReady() {
        AppUtils.reportUnhandled(this)
    }

    override fun onReady() {
        AppUtils.reportUnhandled(this)
    }

    /**
     * The end callback fires and the buffering timer stops before
     * addonManager.nativePlayerWillPause runs; only then does PausedState take over.
     */
    override fun onPause() {
        stateMachine.invokeEndCallback()
        stateMachine.cancelBufferingTimer()
        stateMachine.addonManager.nativePlayerWillPause()
        stateMachine.changeState(PausedState(stateMachine))
    }

    override fun onResume() {
        AppUtils.reportUnhandled(this)
    }

    /**
     * Calls invokeStartCallback, as onError and onSessionStop do, while onPause,
     * onPlayerRebuffering and onPlayerPlaying call invokeEndCallback.
     */
    override fun onPlayerFinished() {
        stateMachine.invokeStartCallback()
        stateMachine.cancelBufferingTimer()
        stateMachine.changeState(FinishedState(stateMachine))
    }

    override fun onError(playerError: PlayerError) {
        stateMachine.invokeStartCallback()
        stateMachine.changeState(ErrorState(stateMachine, playerError))
    }

    /**
     * REBUFFERING is dispatched and buffering is notified before the move to StoppedState; no
     * start or end callback runs.
     */
    override fun onBuffering() {
        stateMachine.dispatchEvent(SessionStatus.REBUFFERING, null)
        stateMachine.notifyBuffering()
        stateMachine.changeState(StoppedState(stateMachine))
    }

    /**
     * Each call dispatches SEEKING with a null payload and keeps this state.
     */
    override fun onPlaying() {
        stateMachine.dispatchEvent(SessionStatus.SEEKING, null)
    }

    /**
     * Unlike most unaccepted callbacks here, a reset is ignored without calling
     * AppUtils.reportUnhandled.
     */
    override fun onReset() {
        // do nothing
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
        stateMachine.invokeStartCallback()
        stateMachine.changeState(KilledState(stateMachine))
    }

    override fun onVolume() {
        AppUtils.reportUnhandled(this)
    }

    /**
     * Returns stateMachine.getPlaybackPosition(), as ErrorState does, instead of null or
     * Int.MIN_VALUE.
     */
    override fun getPosition(): Int? {
        return stateMachine.getPlaybackPosition()
    }

    override fun onMute() {
        AppUtils.reportUnhandled(this)
    }

    override fun onPlayerRebuffering() {
        stateMachine.invokeEndCallback()
        stateMachine.changeState(RebufferingState(stateMachine))
    }

    override fun onPlayoutReady() {
        AppUtils.reportUnhandled(this)
    }

    override fun onFailure(playbackError: PlaybackError) {
        onError(playbackError)
    }

    override fun onSuspend() {
        AppUtils.reportUnhandled(this)
    }

    override fun onEvent(transitionEvent: TransitionEvent?) {
        AppUtils.logError(this, transitionEvent)
    }

    override fun onPlayoutResponse() {
        AppUtils.reportUnhandled(this)
    }

    override fun onDrain() {
        AppUtils.reportUnhandled(this)
    }

    /**
     * The end callback fires first, then the buffering timer is cancelled and playing is notified
     * before ActivePlayingState takes over.
     */
    override fun onPlayerPlaying() {
        stateMachine.invokeEndCallback()
        stateMachine.cancelBufferingTimer()
        stateMachine.notifyPlaying()
        stateMachine.changeState(ActivePlayingState(stateMachine))
    }

    override fun onSeek() {
        AppUtils.reportUnhandled(this)
    }

    override fun onSessionStart() {
        AppUtils.reportUnhandled(this)
    }

    override fun name(): String {
        return PlayingState::class.java.simpleName
    }
}
