package prefetch

import com.sky.core.player.sdk.common.JourneyContext
import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.core.player.sdk.sessionController.SessionPrecursor
import precursor.prepare
import player.session.NoStartAction
import player.session.OVPRequestParams
import player.session.PrecursorSession

internal suspend fun PrefetchingController.startPrefetchCoroutine(sessionPrecursor: SessionPrecursor) {
    // A terminal state reached after start() launched this drops the precursor: nothing is prefetched.
    // The cast fails if the precursor is not a PrecursorSession.
    val precursorSession = (getPrecursor() ?: return) as PrecursorSession
    // A missing journey, a non-OVP session item or any other journey type falls back to PRE_FETCH.
    val journeyContext = (precursorSession.sessionItem as? OvpSessionItem)?.sessionData?.journeyContext.takeIf {
        // only allow a couple of specific journey types
        it in setOf(JourneyContext.VIEWING_MODES, JourneyContext.CONTENT_HIGHLIGHT)
    } ?: JourneyContext.PRE_FETCH
    // With NoStartAction and no listener, the session is only prepared and not started.
    sessionPrecursor.prepare(
        ovpRequestParams = OVPRequestParams(journeyContext = journeyContext),
        startAction = NoStartAction,
        listener = null,
    )
}
