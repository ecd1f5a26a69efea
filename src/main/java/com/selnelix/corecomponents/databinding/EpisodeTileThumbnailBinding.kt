package com.selnelix.corecomponents.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.selnelix.corecomponents.R
import com.selnelix.corecomponents.view.collections.ManhattanImageView

/** View binding of res/layout/episode_tile_thumbnail.xml (included as `thumbnail` by the episode tiles). */
class EpisodeTileThumbnailBinding private constructor(
    private val rootView: ConstraintLayout,
    val image: ManhattanImageView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): EpisodeTileThumbnailBinding =
            EpisodeTileThumbnailBinding(rootView as ConstraintLayout, requireView(rootView, R.id.image))

        private fun <T : View> requireView(rootView: View, id: Int): T = rootView.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
