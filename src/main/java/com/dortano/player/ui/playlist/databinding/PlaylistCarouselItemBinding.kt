package com.dortano.player.ui.playlist.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.fenrario.dortano.R

/** View binding of res/layout/playlist_carousel_item.xml. */
class PlaylistCarouselItemBinding private constructor(
    private val rootView: ConstraintLayout,
    val thumbnail: View,
    val playerContainer: ConstraintLayout,
    val details: View,
    val txtTitle: TextView,
    val txtDetails: TextView,
    val btnRestart: View,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): PlaylistCarouselItemBinding =
            bind(inflater.inflate(R.layout.playlist_carousel_item, parent, false))

        @JvmStatic
        fun bind(rootView: View): PlaylistCarouselItemBinding = PlaylistCarouselItemBinding(
            rootView as ConstraintLayout,
            requireView(rootView, R.id.playlistItemThumbnail),
            requireView(rootView, R.id.playerContainer),
            requireView(rootView, R.id.playlistItemDetails),
            requireView(rootView, R.id.playlistItemTitle),
            requireView(rootView, R.id.playlistItemData),
            requireView(rootView, R.id.btnPlaylistRestart),
        )

        private fun <T : View> requireView(rootView: View, id: Int): T = rootView.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
