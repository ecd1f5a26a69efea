/*
 * Session state after a stop. It reports KILLED status, reads the live playback position and sends
 * failures to ErrorState, and every other callback keeps DefaultState's behaviour.
 */
package app.playback.state

import player.error.PlaybackError
import player.session.SessionStatus

class KilledState(val stateMachine: SessionStateMachine) : DefaultState() {
    override fun getPosition(): Int? = stateMachine.getPlaybackPosition()
    override fun onPlaying() = stateMachine.dispatchEvent(SessionStatus.KILLED, null)
    override fun onFailure(error: PlaybackError) = stateMachine.changeState(ErrorState(stateMachine, error))
}
