/*
 * Handles session events while the session is idle, mapping a few player and lifecycle callbacks
 * to new states on SessionStateMachine and reporting the rest as unhandled. Unlike the playing
 * states, its transitions call changeState directly and fire no callbacks, timers or status
 * dispatches. Each instance registers itself with AdapterHelper when it is built.
 */
package app.playback.state

import support.AdapterHelper
import app.util3.AppUtils
import app.playback.transition.TransitionEvent
import player.error.PlaybackError
import player.error.PlayerError

internal class IdleState(private val stateMachine: SessionStateMachine) : PlaybackSessionState {
	init {
		AdapterHelper.register(this, null)
	}
	override fun onEvent(event: TransitionEvent?) = AppUtils.logError(this,event)
	/**
	 * These are getter properties: each read builds a new state and switches to it, and onReset
	 * and onDrain use them that way.
	 */
	private val replaceWithPlaying get() = stateMachine.changeState(PlayingState(stateMachine))
    private val replaceWithPreparing get() = stateMachine.changeState(PreparingState(stateMachine))
	override fun onPlayerPlaying() = stateMachine.run {
		changeState(ActivePlayingState(stateMachine))
	}
	override fun onMute() = AppUtils.reportUnhandled(this)
	/**
	 * No playback position is reported while idle.
	 */
	override fun getPosition() = null
	override fun onBuffering() = AppUtils.reportUnhandled(this)
	override fun onPlayerRebuffering() = stateMachine.changeState(RebufferingState(stateMachine))
	override fun onError(cause: PlayerError) = stateMachine.changeState(ErrorState(stateMachine,cause))
	/**
	 * Failures are reported as unhandled here rather than routed to onError.
	 */
	override fun onFailure(cause: PlaybackError) = AppUtils.reportUnhandled(this)
	override fun onAddonsReady() = AppUtils.reportUnhandled(this)
	override fun onResume() = AppUtils.reportUnhandled(this)
	/**
	 * onReady and onPlaying silently leave the state unchanged.
	 */
	override fun onReady() {}
	override fun onPlaying() {}
	override fun onPlayerFinished() = stateMachine.changeState(FinishedState(stateMachine))
	override fun onPause() = stateMachine.changeState(PausedState(stateMachine))
	override fun onUnload() = AppUtils.reportUnhandled(this)
	override fun onLoad() = AppUtils.reportUnhandled(this)
	override fun onVolume() = AppUtils.reportUnhandled(this)
	override fun onSuspend() = AppUtils.reportUnhandled(this)
	override fun onDrain() = replaceWithPreparing
    override fun onPlayoutResponse() = AppUtils.reportUnhandled(this)
	override fun onTick() = AppUtils.reportUnhandled(this)
	override fun onSessionStop() = stateMachine.changeState(KilledState(stateMachine))
	override fun name() = this::class.java.simpleName
	override fun onReset() = replaceWithPlaying
	override fun onSeek() = AppUtils.reportUnhandled(this)
	override fun onPlayoutReady() = AppUtils.reportUnhandled(this)
	override fun onRelease() = AppUtils.reportUnhandled(this)
	override fun onSessionStart() = AppUtils.reportUnhandled(this)
}
