/*
 * Wraps PlaylistCarouselLayoutBinding.bind as a function value so callers can pass the binding
 * step around.
 */
package com.dortano.player.ui.playlist

import android.view.View
import com.dortano.player.ui.playlist.databinding.PlaylistCarouselLayoutBinding

/**
 * Binds a view to [PlaylistCarouselLayoutBinding].
 */
internal object BindPlaylistCarouselLayout : (View) -> PlaylistCarouselLayoutBinding {
    override fun invoke(view: View) = PlaylistCarouselLayoutBinding.bind(view)
}
