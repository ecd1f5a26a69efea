/*
 * Resolves the journey context from the message, then calls the precursor's a with the session
 * item, this controller and OVP parameters. The parameters are built from live metadata, that
 * context and the current playback state.
 */
package player.session

internal suspend fun SessionControllerImpl.StartPlaybackCoroutine(sessionMessage: SessionMessage?){
    val precursor = sessionPrecursor
    val item = sessionItem
    val journeyContext: AdSessionParams? = resolveJourneyContext(sessionMessage)
    precursor.a(
        item, this,
        OVPRequestParams(
            sessionState.liveMediaMetadata,
            journeyContext,
            playbackStatus.currentState
        ),
        sessionMessage, sessionState.playbackSettings, true
    )
}
