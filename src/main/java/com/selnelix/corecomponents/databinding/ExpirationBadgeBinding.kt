package com.selnelix.corecomponents.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.selnelix.corecomponents.R

/** View binding of res/layout/expiration_badge.xml (a <merge> layout: inflated into its parent). */
class ExpirationBadgeBinding private constructor(
    private val rootView: View,
    val icClock: ImageView,
    val daysText: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ExpirationBadgeBinding {
            inflater.inflate(R.layout.expiration_badge, parent)
            return bind(parent)
        }

        @JvmStatic
        fun bind(rootView: View): ExpirationBadgeBinding = ExpirationBadgeBinding(
            rootView,
            requireView(rootView, R.id.icClock),
            requireView(rootView, R.id.daysText),
        )

        private fun <T : View> requireView(rootView: View, id: Int): T = rootView.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
