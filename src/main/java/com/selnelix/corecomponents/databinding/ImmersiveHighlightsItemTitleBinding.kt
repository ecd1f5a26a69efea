package com.selnelix.corecomponents.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.selnelix.corecomponents.R

/** View binding of res/layout/immersive_highlights_item_title.xml (a <merge> layout: inflated into its parent). */
class ImmersiveHighlightsItemTitleBinding private constructor(
    private val rootView: View,
    val imgTitle: ImageView,
    val titleText: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ImmersiveHighlightsItemTitleBinding {
            inflater.inflate(R.layout.immersive_highlights_item_title, parent)
            return bind(parent)
        }

        @JvmStatic
        fun bind(rootView: View): ImmersiveHighlightsItemTitleBinding = ImmersiveHighlightsItemTitleBinding(
            rootView,
            requireView(rootView, R.id.imgTitle),
            requireView(rootView, R.id.titleText),
        )

        private fun <T : View> requireView(rootView: View, id: Int): T = rootView.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
