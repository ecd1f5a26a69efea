/*
 * Handles session events while the player is rebuffering, driving SessionStateMachine transitions
 * inside stateMachine.run blocks. Most exits cancel the buffering timer before switching. onReset
 * and onReady do not cancel it, and onSeek starts it again before LivePrerollRecoveryState. Exits
 * to Killed and Error fire the start callback, and exits to ActivePlaying, Paused and Playing fire
 * the end callback, each before changeState.
 */
package app.playback.state

import app.util3.AppUtils
import app.playback.transition.TransitionEvent
import player.error.PlaybackError
import player.error.PlayerError
import com.sky.core.player.sdk.common.PlayerState as SessionStatus

internal class RebufferingState(private val stateMachine: SessionStateMachine) : PlaybackSessionState {
	override fun onReset() = stateMachine.run {
		invokeEndCallback()
		changeState(PlayingState(this))
	}
	/**
	 * onDrain swaps in a fresh RebufferingState and leaves the timer and callbacks untouched.
	 */
	override fun onDrain() = stateMachine.run {
		changeState(RebufferingState(this))
	}
	/**
	 * Buffering cancels the timer and moves to StoppedState with no callback.
	 */
	override fun onBuffering() = stateMachine.run {
		cancelBufferingTimer()
		changeState(StoppedState(this))
	}
	override fun onEvent(event: TransitionEvent?) = AppUtils.logError(this,event)
	/**
	 * Recovery runs the end callback, cancels the timer and notifies playing, then
	 * ActivePlayingState takes over.
	 */
	override fun onPlayerPlaying() = stateMachine.run {
		invokeEndCallback()
		cancelBufferingTimer()
		notifyPlaying()
		changeState(ActivePlayingState(this))
	}
	private val replaceWithKilled get() = stateMachine.run{
		cancelBufferingTimer()
		invokeStartCallback()
		changeState(KilledState(this))
	}
	override fun onSessionStop() {
		replaceWithKilled
	}
	override fun onVolume() = AppUtils.reportUnhandled(this)
	private val replaceWithIdle get() = stateMachine.run {
		changeState(IdleState(this))
	}
	override fun onPlayoutReady() = AppUtils.reportUnhandled(this)
	/**
	 * The order is end callback, timer cancel, the add-on pause notice, then PausedState.
	 */
	override fun onPause() = stateMachine.run {
		invokeEndCallback()
		cancelBufferingTimer()
		addonManager.nativePlayerWillPause()
		changeState(PausedState(this))
	}
	override fun onMute() = AppUtils.reportUnhandled(this)
	override fun getPosition() = stateMachine.getPlaybackPosition()
	/**
	 * Failures reuse onError, which cancels the timer and fires the start callback.
	 */
	override fun onFailure(cause: PlaybackError) = onError(cause)
	/**
	 * The state stays rebuffering. Only a REBUFFERING status is dispatched.
	 */
	override fun onPlaying() = stateMachine.dispatchEvent(SessionStatus.REBUFFERING,null)
	override fun onResume() = AppUtils.reportUnhandled(this)
	/**
	 * onPlayerRebuffering does nothing while already in RebufferingState.
	 */
	override fun onPlayerRebuffering() {}
	/**
	 * Finishing cancels the timer but fires no callback.
	 */
	override fun onPlayerFinished() = stateMachine.run {
		cancelBufferingTimer()
		changeState(FinishedState(this))
	}
	/**
	 * Returning to idle neither cancels the timer nor fires a callback.
	 */
	override fun onReady() = replaceWithIdle
	override fun onUnload() = AppUtils.reportUnhandled(this)
	override fun onSessionStart() = AppUtils.reportUnhandled(this)
	override fun name() = this::class.java.simpleName
	override fun onAddonsReady() = AppUtils.reportUnhandled(this)
	private val replaceWithLivePrerollRecovery get() = stateMachine.run {
		startBufferingTimer()
		changeState(LivePrerollRecoveryState(this))
	}
	override fun onSuspend() = AppUtils.reportUnhandled(this)
	override fun onSeek() {
		replaceWithLivePrerollRecovery
	}
	override fun onLoad() = AppUtils.reportUnhandled(this)
	override fun onError(cause: PlayerError) = stateMachine.run {
		cancelBufferingTimer()
		invokeStartCallback()
		changeState(ErrorState(this,cause))
	}
	override fun onPlayoutResponse() = AppUtils.reportUnhandled(this)
	override fun onTick() = AppUtils.reportUnhandled(this)
	override fun onRelease() = AppUtils.reportUnhandled(this)
}
