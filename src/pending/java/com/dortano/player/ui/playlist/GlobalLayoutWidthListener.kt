package com.dortano.player.ui.playlist

import android.view.ViewTreeObserver
import com.dortano.player.ui.playlist.databinding.PlaylistFragmentBinding

/**
 * A ViewTreeObserver.OnGlobalLayoutListener to track width of scrub bar when available
 */
internal class GlobalLayoutWidthListener(
    private val binding: PlaylistFragmentBinding,
    private val fragment: PlaylistCarouselFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Runs on every layout pass until a nonzero width appears, so the fragment receives the width
     * only once.
     */
    override fun onGlobalLayout() {
        // If the scrub bar width is 0, it has not been laid out yet, so wait for the next call.
        // Only remove this as a listener when width has been successfully retrieved.
        if (binding.scrubBar.width != 0) {
            fragment.applyPlaylistCardWidth(binding.scrubBar.width)
            binding.scrubBar.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
