/*
 * Returns true only when the playlist loading spinner is not VISIBLE (INVISIBLE and GONE both
 * count) and the fragment allows the scrub bar.
 */
package com.dortano.player.ui.playlist

import androidx.core.view.isVisible
import com.dortano.player.ui.playlist.databinding.PlaylistFragmentBinding

internal class LoadingSpinnerHiddenCheck(
    private val binding: PlaylistFragmentBinding,
    private val fragment: PlaylistCarouselFragment
) : () -> Boolean {
    override fun invoke() = binding.lsPlaylistLoadingSpinner.isVisible.not() && fragment.isScrubBarAllowed()
}
