/*
 * Starts loading content for the owner's session item through its precursor. The OVP request
 * parameters are built from the current session state and playback status.
 */
package player.session

import coroutines.CoroutineHelper

class SessionStartContinuation(
    private val owner: SessionControllerImpl,
) {
    suspend fun run() {
        val precursor = owner.sessionPrecursor
        CoroutineHelper.loadContent(
            sessionPrecursor = precursor,
            sessionItem = owner.sessionItem,
            ovpRequestParams = OVPRequestParams(
                pinAttempts = owner.sessionState.pinAttempts,
                journeyContext = owner.resolveJourneyContext(null),
                penalizedCdnName = owner.playbackStatus.penalizedCdnName,
            ),
        )
    }
}
