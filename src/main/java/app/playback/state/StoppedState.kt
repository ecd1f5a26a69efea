/*
 * Handles session events while the session is stopped. It waits for add-ons to be ready and then
 * restarts the request path; otherwise it leaves only through an error or a session stop. Those
 * two exits clear isSessionActive on the SessionStateMachine before switching, while onPlaying
 * sets it to true without changing state. Most other events are reported as unhandled.
 */
package app.playback.state

import app.util3.AppUtils
import app.playback.transition.TransitionEvent
import player.error.PlaybackError
import player.error.PlayerError

internal class StoppedState(private val stateMachine: SessionStateMachine) : PlaybackSessionState {
	override fun onPlayerFinished() = AppUtils.reportUnhandled(this)
	override fun name() = this::class.java.simpleName
    override fun onEvent(event: TransitionEvent?) = AppUtils.logError(this,event)
	override fun onSessionStart() = AppUtils.reportUnhandled(this)
	private fun replaceWithError(cause: PlayerError) = stateMachine.run {
		// isSessionActive is cleared before leaving on an error or a session stop.
		isSessionActive = false
		changeState(ErrorState(this,cause))
	}
	/**
	 * Starts the buffering timer and calls onSeekCallback, then switches to RequestingState;
	 * because this is a getter, each read repeats all three steps.
	 */
	private val replaceWithRequesting get() = stateMachine.run{
		startBufferingTimer()
		onSeekCallback()
		changeState(
			RequestingState(stateMachine)
		)
	}
	override fun onAddonsReady() {
		replaceWithRequesting
	}
	override fun onSuspend() = AppUtils.reportUnhandled(this)
	private val replaceWithKilled get() = stateMachine.run{
		isSessionActive = false
		changeState(KilledState(stateMachine))
	}
	override fun onVolume() = AppUtils.reportUnhandled(this)
	override fun onSessionStop() {
		replaceWithKilled
	}
	override fun onPlayerPlaying() = AppUtils.reportUnhandled(this)
	/**
	 * No playback position is reported while stopped.
	 */
	override fun getPosition() = null
	/**
	 * Marks the session active again but stays in StoppedState.
	 */
	override fun onPlaying() =
		stateMachine.run{
			isSessionActive = true
		}
	override fun onPlayoutResponse() = AppUtils.reportUnhandled(this)
	override fun onMute() = AppUtils.reportUnhandled(this)
	override fun onPause() = AppUtils.reportUnhandled(this)
	override fun onUnload() = AppUtils.reportUnhandled(this)
	override fun onResume() = AppUtils.reportUnhandled(this)
	override fun onReset() = AppUtils.reportUnhandled(this)
    override fun onPlayerRebuffering() = AppUtils.reportUnhandled(this)
	/**
	 * PlaybackError failures follow the same path as onError and clear isSessionActive.
	 */
	override fun onFailure(cause: PlaybackError) = onError(cause)
	override fun onBuffering() = AppUtils.reportUnhandled(this)
	override fun onPlayoutReady() = AppUtils.reportUnhandled(this)
	override fun onLoad() = AppUtils.reportUnhandled(this)
	override fun onRelease() = AppUtils.reportUnhandled(this)
	override fun onDrain() = AppUtils.reportUnhandled(this)
	override fun onReady() = AppUtils.reportUnhandled(this)
	override fun onError(cause: PlayerError) = replaceWithError(cause)
	override fun onSeek() = AppUtils.reportUnhandled(this)
	override fun onTick() = AppUtils.reportUnhandled(this)
}
