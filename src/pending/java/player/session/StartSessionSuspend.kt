/*
 * Requests playout for the session item through CoroutineHelper, passing the session's pin
 * attempts, a journey context and the penalized CDN name.
 */
package player.session

import playout.CoroutineHelper

public suspend fun SessionControllerImpl.startSessionSuspend() {
    CoroutineHelper.requestPlayout(
        sessionPrecursor,
        sessionItem,
        null,
        OVPRequestParams(sessionState.pinAttempts, resolveJourneyContext(null), playbackStatus.penalizedCdnName),
        null,
        null,
        false,
    )
}
