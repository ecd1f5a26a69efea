package com.dortano.player.ui.gestures.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.fenrario.dortano.R

/** View binding of res/layout/view_fast_forward_33v3_double_tap.xml (a <merge> layout: inflated into its parent). */
class ViewFastForward33v3DoubleTapBinding private constructor(
    private val rootView: View,
    val doubleTapIcon: ImageView,
    val doubleTapSeconds: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ViewFastForward33v3DoubleTapBinding {
            inflater.inflate(R.layout.view_fast_forward_33v3_double_tap, parent)
            return bind(parent)
        }

        @JvmStatic
        fun bind(rootView: View): ViewFastForward33v3DoubleTapBinding = ViewFastForward33v3DoubleTapBinding(
            rootView,
            requireView(rootView, R.id.doubleTapIcon),
            requireView(rootView, R.id.doubleTapSeconds),
        )

        private fun <T : View> requireView(rootView: View, id: Int): T = rootView.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
