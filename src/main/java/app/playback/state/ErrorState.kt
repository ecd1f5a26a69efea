/*
 * Keeps the PlayerError that caused entry and dispatches it as SessionStatus.ERRORED on every
 * onPlaying; DefaultState handles every other callback.
 */
package app.playback.state

import player.session.SessionStatus
import player.error.PlayerError

internal class ErrorState(private val stateMachine: SessionStateMachine, private val error: PlayerError) : DefaultState() {
    override fun onPlaying() {
        stateMachine.dispatchEvent(SessionStatus.ERRORED, error)
    }

    override fun getPosition(): Int? {
        return stateMachine.getPlaybackPosition()
    }
}
