/*
 * Drives the start of a precursor session up to its Init phase. A non-initialising call only
 * announces MakingPlayoutRequest, and only when notifyPlayoutRequest is set. An initialising call
 * announces the addon manager start, marks prefetch Initialised, starts the addon manager, may
 * initialise the session and then always announces MakingPlayoutRequest. Both paths end by running
 * the Init phase with a PrecursorPhaseAction.
 */
package player.session

import com.sky.core.player.addon.common.session.PrefetchStage
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import prefetch.PrecursorSessionStateUpdate
import precursorstate.SessionPhase

suspend fun StartupCoroutine(
    initialisation: Boolean,
    session: PrecursorSession,
    notifyPlayoutRequest: Boolean
) {
    if (!initialisation) {
        if (notifyPlayoutRequest) {
            session.precursorResponseDispatcher2.dispatch(PrecursorSessionStateUpdate(SessionState.MakingPlayoutRequest))
        }
    } else {
        val precursorResponse = session.precursorResponseDispatcher2
        precursorResponse.dispatch(PrecursorSessionStateUpdate(SessionState.AddonManagerInitStart))
        precursorResponse.updatePrefetchStage(PrefetchStage.Initialised)
        // DEFAULT mode initialises playback only for an inactive session; PINNED mode does so only
        // when the playback mode is PreloadStartAction or ActiveStartAction.
        val initialisePlayback: Boolean = when (session.sessionMode) {
            SessionMode.DEFAULT -> !session.active
            SessionMode.PINNED -> session.playbackMode == PreloadStartAction || session.playbackMode == ActiveStartAction
        }
        session.startAddonManager()
        // skipped when the surrounding job is no longer active
        if (initialisePlayback && coroutineContext[Job]?.isActive != false) {
            session.initialiseSession(PrefetchStage.NotApplicable)
        }
        precursorResponse.dispatch(PrecursorSessionStateUpdate(SessionState.MakingPlayoutRequest))
    }
    session.runPhase(SessionPhase.Init, PrecursorPhaseAction(session, notifyPlayoutRequest, 1))
}
