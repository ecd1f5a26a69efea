/*
 * Dispatches session events during the preparing phase. Most events move the SessionStateMachine
 * to a distinct next state, such as loading, requesting, advertising or responded, and the rest
 * are reported as unhandled. Every transition is a bare changeState with a freshly built state,
 * and no callbacks, timers or status dispatches run here. Some transitions go through private
 * getters that switch state when read. The instance registers with AdapterHelper when it is built.
 */
package app.playback.state

import support.AdapterHelper
import app.util3.AppUtils
import app.playback.transition.TransitionEvent
import player.error.PlaybackError
import player.error.PlayerError

internal class PreparingState(private val stateMachine: SessionStateMachine) : PlaybackSessionState {
	init {
		AdapterHelper.register(this, null)
	}
	private val replaceWithIdle get() = stateMachine.changeState(IdleState(stateMachine))
	override fun onLoad() = stateMachine.changeState(PlayerLoadingState(stateMachine))
	/**
	 * replaceWithActivePlaying is a getter. Reading it performs the changeState, so this bare reference
	 * is the transition.
	 */
	override fun onPlayerPlaying() {
		replaceWithActivePlaying
	}
	override fun onResume() {
		replaceWithResponded
	}
	override fun onSessionStart() = stateMachine.changeState(LoadedState(stateMachine))
	override fun onPlayoutReady() = AppUtils.reportUnhandled(this)
	override fun onVolume() = AppUtils.reportUnhandled(this)
	override fun onReset() = AppUtils.reportUnhandled(this)
	override fun onSuspend() = AppUtils.reportUnhandled(this)
	/**
	 * No position is available before playback starts.
	 */
	override fun getPosition() = null
	override fun onAddonsReady() = stateMachine.changeState(RequestingState(stateMachine))
	override fun onMute() = AppUtils.reportUnhandled(this)
	override fun onTick() = AppUtils.reportUnhandled(this)
	/**
	 * Release and unload lead to different states: ContentEndState and VacRequestingState.
	 */
	override fun onRelease()  = stateMachine.changeState(ContentEndState(stateMachine))
	override fun onPause() = AppUtils.reportUnhandled(this)
	override fun onSeek() = AppUtils.reportUnhandled(this)
	override fun onError(cause: PlayerError) {
		replaceWithError(cause)
	}
	private val replaceWithActivePlaying get() = stateMachine.changeState(ActivePlayingState(stateMachine))
	/**
	 * PlaybackError failures are reported as unhandled here, while a PlayerError goes to
	 * ErrorState through onError.
	 */
	override fun onFailure(cause: PlaybackError) = AppUtils.reportUnhandled(this)
	override fun onPlaying() {}
	override fun onPlayerFinished() = AppUtils.reportUnhandled(this)
	override fun onPlayoutResponse() = stateMachine.changeState(AdvertisingState(stateMachine))
	override fun onPlayerRebuffering() = stateMachine.changeState(RebufferingState(stateMachine))
	override fun onEvent(event: TransitionEvent?) = AppUtils.logError(this,event)
	override fun onBuffering() = AppUtils.reportUnhandled(this)
	override fun onUnload() = stateMachine.changeState(VacRequestingState(stateMachine))
	override fun name() = this::class.java.simpleName
	/**
	 * onDrain and onPlaying are silent here, neither reported nor transitioning.
	 */
	override fun onDrain() {}
	private val replaceWithKilled get() = stateMachine.changeState(KilledState(stateMachine))
	override fun onSessionStop() {
		replaceWithKilled
	}
	private val replaceWithResponded get() = stateMachine.changeState(RespondedState(stateMachine))
	override fun onReady() = replaceWithIdle
	/**
	 * Takes the cause so that ErrorState is built with the error that triggered it.
	 */
	private fun replaceWithError(cause: PlayerError) = stateMachine.changeState(ErrorState(stateMachine,cause))
}
