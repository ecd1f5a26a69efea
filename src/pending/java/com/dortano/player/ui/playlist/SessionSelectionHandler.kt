/*
 * Passes each selected SessionStatus straight to the fragment's onSessionSelected as a plain
 * function value.
 */
package com.dortano.player.ui.playlist

import com.dortano.player.model.session.SessionStatus

internal class SessionSelectionHandler(
    private val fragment: PlaylistCarouselFragment
) : (SessionStatus) -> Unit {
    override fun invoke(session: SessionStatus) {
        fragment.onSessionSelected(session)
    }
}
