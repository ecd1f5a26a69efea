/*
 * Reveals the scrub bar by making it visible and starting a 500 ms ViewWidthAnimation toward
 * playlistCardWidth.
 */
package com.dortano.player.ui.playlist

import androidx.core.view.isVisible
import com.dortano.player.ui.playlist.databinding.PlaylistFragmentBinding

/**
 * Animate scrub bar showing on playlist and expanding to full width of playlist card.
 */
internal class ScrubBarRevealAction(
    private val binding: PlaylistFragmentBinding,
    private val fragment: PlaylistCarouselFragment,
    private val playlistCardWidth: Int
) : () -> Unit {
    override fun invoke() {
        binding.scrubBar.isVisible = true
        // The second argument falls back to playlistCardWidth when the fragment has no cached
        // width, so both width arguments are then equal, for example 640 and 640.
        binding.scrubBar.startAnimation(
            PlaylistCarouselFragment.ViewWidthAnimation(
                binding.scrubBar,
                fragment.getCachedPlaylistCardWidth() ?: playlistCardWidth,
                playlistCardWidth
            ).apply { duration = 500 }
        )
    }
}
