/*
 * Handles session events while playback is active. Each incoming callback becomes a transition on
 * the shared SessionStateMachine or an unhandled report. Transitions run inside stateMachine.run
 * blocks, so the invokeEndCallback, invokeStartCallback, timer and notify calls act on the
 * machine. Each block ends with changeState, so its side effects happen before the next state is
 * installed. Several transitions are private getter properties, and reading one performs the
 * switch.
 */
package app.playback.state

import app.util3.AppUtils
import app.playback.transition.TransitionEvent
import player.error.PlaybackError
import player.error.PlayerError
import com.sky.core.player.sdk.common.PlayerState as SessionStatus

internal class ActivePlayingState(private val stateMachine: SessionStateMachine) : PlaybackSessionState {

	/**
	 * On the way to pausing, the end callback fires and the add-on manager's nativePlayerWillPause
	 * runs before PausedState takes over.
	 */
	private val replaceWithPause get() = stateMachine.run {
		invokeEndCallback()
		addonManager.nativePlayerWillPause()
		changeState(PausedState(this))
	}
	/**
	 * Buffering dispatches a REBUFFERING status to listeners but moves to StoppedState, not
	 * RebufferingState, and starts no buffering timer.
	 */
	override fun onBuffering() = stateMachine.run {
		dispatchEvent(SessionStatus.REBUFFERING, null)
		notifyBuffering()
		changeState(StoppedState(this))
	}
	/**
	 * Stays in this state and only records that playback has happened and that the session is
	 * active.
	 */
	override fun onPlaying() = stateMachine.run {
		dispatchEvent(SessionStatus.PLAYING, null)
		hasPlayed = true
		isSessionActive = true
	}
	private val replaceWithFinished get() = stateMachine.run {
		invokeStartCallback()
		changeState(FinishedState(this))
	}
	/**
	 * Events with no transition here are reported as unhandled. onPlayerPlaying and onTick are the only
	 * silent no-ops.
	 */
	override fun onSessionStart() = AppUtils.reportUnhandled(this)
	override fun onVolume() = AppUtils.reportUnhandled(this)
	override fun onSessionStop() = stateMachine.run {
		invokeStartCallback()
		changeState(KilledState(this))
	}
	override fun onSuspend() = AppUtils.reportUnhandled(this)
	override fun getPosition() = stateMachine.getPlaybackPosition()
	override fun onUnload() = AppUtils.reportUnhandled(this)
	override fun onAddonsReady() = AppUtils.reportUnhandled(this)
	override fun onLoad() = AppUtils.reportUnhandled(this)
	private val replaceWithPlaying get() = stateMachine.run {
		invokeEndCallback()
		startBufferingTimer()
		notifyBuffering()
		changeState(PlayingState(this))
	}
	override fun onPlayerFinished() {
		replaceWithFinished
	}
	override fun name() = this::class.java.simpleName
	override fun onPlayoutResponse() = AppUtils.reportUnhandled(this)
	override fun onDrain() = AppUtils.reportUnhandled(this)
	override fun onPlayoutReady() = AppUtils.reportUnhandled(this)
	override fun onMute() = AppUtils.reportUnhandled(this)
	override fun onEvent(event: TransitionEvent?) = AppUtils.logError(this, event)
	/**
	 * The buffering timer is started before switching, so it is already running when LivePrerollRecoveryState
	 * takes over.
	 */
	override fun onSeek() = stateMachine.run {
		startBufferingTimer()
		changeState(LivePrerollRecoveryState(this))
	}
	override fun onPlayerPlaying() {}
	override fun onReset() {
		replaceWithPlaying
	}
	override fun onRelease() = AppUtils.reportUnhandled(this)
	override fun onError(cause: PlayerError)  = stateMachine.run {
		invokeStartCallback()
		changeState(ErrorState(this, cause))
	}
	/**
	 * Goes back to IdleState with no callback or timer call.
	 */
	override fun onReady() = stateMachine.changeState(IdleState(stateMachine))
	override fun onPause() {
		replaceWithPause
	}
	override fun onPlayerRebuffering() = stateMachine.run {
		invokeEndCallback()
		startBufferingTimer()
		notifyBuffering()
		changeState(RebufferingState(this))
	}
	/**
	 * A PlaybackError is passed straight to onError, so failures take the same error path: start
	 * callback, then ErrorState.
	 */
	override fun onFailure(cause: PlaybackError) = onError(cause)
	override fun onResume() = AppUtils.reportUnhandled(this)
	override fun onTick() {}
}
