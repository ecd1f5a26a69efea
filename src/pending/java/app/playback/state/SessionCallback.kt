/*
 * A function object over SessionStateMachine whose kind picks the action: 0 ends the session, 1
 * handles a PlayerError, 2 marks start as reported, and other values post a startup task. Kind 0
 * picks its end callback from the flag that kind 2 sets.
 */
package app.playback.state

import player.error.PlayerError
import com.sky.core.player.addon.common.data.StartupMilestone
import player.session.StateMachineTask

class SessionCallback(
    val stateMachine: SessionStateMachine,
    val kind: Int,
) : (Any?) -> Unit {
    // kind selects which session callback this instance performs
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                stateMachine.addonManager.nativePlayerWillStop()
                stateMachine.clearSessionCallback.invoke()
                stateMachine.addonManager.sessionWillEnd()

                // Without an earlier kind 2 call, the session ends as killed rather than after
                // finished content.
                if (stateMachine.isStartReported) {
                    stateMachine.addonManager.onSessionEndAfterContentFinished()
                } else {
                    stateMachine.addonManager.onSessionKilled()
                }
            }

            1 -> {
                // The cast fails if value is null or not a PlayerError.
                val playerError = value as PlayerError
                val playbackError = playerError.toPlaybackError()
                stateMachine.addonManager.nativePlayerDidError(playbackError)
                stateMachine.handleError(playerError)
                stateMachine.addonManager.nativePlayerWillStop()
                stateMachine.clearSessionCallback.invoke()
                stateMachine.addonManager.onSessionErrored()
            }

            2 -> {
                stateMachine.isStartReported = true
            }

            else -> {
                value as StartupMilestone
                stateMachine.startupTracker.post(StateMachineTask(stateMachine, 9))
            }
        }
    }
}
