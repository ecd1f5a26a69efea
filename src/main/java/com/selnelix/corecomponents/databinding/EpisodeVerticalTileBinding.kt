package com.selnelix.corecomponents.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.selnelix.corecomponents.R

/** View binding of res/layout/episode_vertical_tile.xml. */
class EpisodeVerticalTileBinding private constructor(
    private val rootView: View,
    val thumbnail: EpisodeTileThumbnailBinding,
    val content: EpisodeTileContentBinding,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): EpisodeVerticalTileBinding {
            val root = inflater.inflate(R.layout.episode_vertical_tile, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): EpisodeVerticalTileBinding = EpisodeVerticalTileBinding(
            rootView,
            EpisodeTileThumbnailBinding.bind(requireView(rootView, R.id.thumbnail)),
            EpisodeTileContentBinding.bind(requireView(rootView, R.id.content)),
        )

        private fun <T : View> requireView(rootView: View, id: Int): T = rootView.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
