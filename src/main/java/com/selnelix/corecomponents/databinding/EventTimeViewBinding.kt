package com.selnelix.corecomponents.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.selnelix.corecomponents.R

/** View binding of res/layout/event_time_view.xml (a <merge> layout: inflated into its parent). */
class EventTimeViewBinding private constructor(
    private val rootView: View,
    val txtEventStageBadge: TextView,
    val txtEventTime: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): EventTimeViewBinding {
            inflater.inflate(R.layout.event_time_view, parent)
            return bind(parent)
        }

        @JvmStatic
        fun bind(rootView: View): EventTimeViewBinding = EventTimeViewBinding(
            rootView,
            requireView(rootView, R.id.txtEventStageBadge),
            requireView(rootView, R.id.txtEventTime),
        )

        private fun requireView(rootView: View, id: Int): TextView = rootView.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
