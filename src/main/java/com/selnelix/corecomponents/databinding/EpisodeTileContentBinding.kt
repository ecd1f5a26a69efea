package com.selnelix.corecomponents.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.selnelix.corecomponents.R

/** View binding of res/layout/episode_tile_content.xml (included as `content` by the episode tiles). */
class EpisodeTileContentBinding private constructor(
    private val rootView: LinearLayout,
    val details: LinearLayout,
    val title: TextView,
    val synopsis: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): EpisodeTileContentBinding = EpisodeTileContentBinding(
            rootView as LinearLayout,
            requireView(rootView, R.id.details),
            requireView(rootView, R.id.title),
            requireView(rootView, R.id.synopsis),
        )

        private fun <T : View> requireView(rootView: View, id: Int): T = rootView.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
