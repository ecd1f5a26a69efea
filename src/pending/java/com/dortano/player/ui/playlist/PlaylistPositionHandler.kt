/*
 * Forwards each playlist position change to the fragment's onPlaylistPositionChanged.
 */
package com.dortano.player.ui.playlist

internal class PlaylistPositionHandler(
    private val fragment: PlaylistCarouselFragment
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        fragment.onPlaylistPositionChanged(position)
    }
}
