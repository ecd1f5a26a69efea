/*
 * Starts an OVP request through CoroutineHelper on sessionPrecursor, built from the session's
 * retry count, resolved journey context and current playback status. Responses go to the pending
 * state when one is set, otherwise to the idle state.
 */
package player.session

import precursor.CoroutineHelper

internal suspend fun SessionControllerImpl.startPlayback() {
    CoroutineHelper.startRequest(
        coroutineBase = sessionPrecursor,
        job = null,
        callback = this,
        request = OVPRequestParams(
            sessionState.retryCount,
            resolveJourneyContext(null),
            playbackStatus.value,
        ),
        responseHandler = sessionState.pendingState ?: sessionState.idleState,
        sessionMode = sessionState.playerUseStrategy,
        false,
    )
}
