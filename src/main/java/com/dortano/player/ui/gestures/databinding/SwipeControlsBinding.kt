package com.dortano.player.ui.gestures.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import com.fenrario.dortano.R

/** View binding of res/layout/swipe_controls.xml. */
class SwipeControlsBinding private constructor(
    private val rootView: View,
    val brightnessIcon: ImageView,
    val brightnessProgressBar: ProgressBar,
    val soundIcon: ImageView,
    val soundProgressBar: ProgressBar,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SwipeControlsBinding {
            val root = inflater.inflate(R.layout.swipe_controls, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): SwipeControlsBinding = SwipeControlsBinding(
            rootView,
            requireView(rootView, R.id.brightnessIcon),
            requireView(rootView, R.id.brightnessProgressBar),
            requireView(rootView, R.id.soundIcon),
            requireView(rootView, R.id.soundProgressBar),
        )

        private fun <T : View> requireView(rootView: View, id: Int): T = rootView.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
