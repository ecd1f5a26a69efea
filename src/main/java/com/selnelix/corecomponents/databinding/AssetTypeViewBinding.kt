package com.selnelix.corecomponents.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.selnelix.corecomponents.R

/** View binding of res/layout/asset_type_view.xml (a <merge> layout: inflated into its parent). */
class AssetTypeViewBinding private constructor(
    private val rootView: View,
    val imgAssetType: ImageView,
    val tvAssetType: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): AssetTypeViewBinding {
            inflater.inflate(R.layout.asset_type_view, parent)
            return bind(parent)
        }

        @JvmStatic
        fun bind(rootView: View): AssetTypeViewBinding = AssetTypeViewBinding(
            rootView,
            requireView(rootView, R.id.imgAssetType),
            requireView(rootView, R.id.tvAssetType),
        )

        private fun <T : View> requireView(rootView: View, id: Int): T = rootView.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
