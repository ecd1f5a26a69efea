/*
 * Resets a precursor session and starts a fresh playout request. It clears the pending request,
 * resume callback and trigger, then resets the dispatcher and prefetch buffers. Next it
 * reinitialises the session, with its state dispatches bracketing the init, clears tracked
 * requests, and runs the Init phase with a PlayoutRequestCallback that carries restart.
 */
package player.session

import com.sky.core.player.addon.common.session.PrefetchStage
import prefetch.PrecursorSessionStateUpdate
import prefetch.PrefetchPhase

internal suspend fun PrecursorSession.resetSession(restart: Boolean) {
    pendingRequest = null
    resumeCallback = null
    pendingTrigger = null

    // Cleared before new states are dispatched, so the updates that follow start from a reset
    // dispatcher.
    stateDispatcher.reset()

    addonManager.resetPrefetchBuffers()

    stateDispatcher.dispatch(PrecursorSessionStateUpdate(SessionState.AddonManagerInitStart))

    initialiseSession(PrefetchStage.NotApplicable)

    // Cleared after initialisation and before the new request, so no earlier tracked request
    // survives into it.
    requestTracker.clear()

    stateDispatcher.dispatch(PrecursorSessionStateUpdate(SessionState.MakingPlayoutRequest))

    runWithCallback(
        phase = PrefetchPhase.Init,
        onCompleted = PlayoutRequestCallback(this, restart, 0),
    )
}
