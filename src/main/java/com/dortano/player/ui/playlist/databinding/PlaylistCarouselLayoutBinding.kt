package com.dortano.player.ui.playlist.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.dortano.player.ui.main.view.PlayerView
import com.dortano.ui.smooth.recyclerview.SmoothScrollView
import com.fenrario.dortano.R

/** View binding of res/layout/playlist_carousel_layout.xml: the carousel, the player and the HUD. */
class PlaylistCarouselLayoutBinding private constructor(
    private val rootView: ConstraintLayout,
    val playlist: SmoothScrollView,
    val pvPlaylistPlayer: PlayerView,
    val layoutHud: PlaylistCarouselHudBinding,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): PlaylistCarouselLayoutBinding = PlaylistCarouselLayoutBinding(
            rootView as ConstraintLayout,
            requireView(rootView, R.id.playlist),
            requireView(rootView, R.id.pvPlaylistPlayer),
            PlaylistCarouselHudBinding.bind(requireView(rootView, R.id.layoutHud)),
        )

        private fun <T : View> requireView(rootView: View, id: Int): T = rootView.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
