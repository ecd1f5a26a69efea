package com.fenrario.dortano.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.fenrario.dortano.R

/** View binding of res/layout/activity_player.xml: the player screen's fragment container. */
class ActivityPlayerBinding private constructor(
    private val rootView: FrameLayout,
    val fragmentContainer: FragmentContainerView,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPlayerBinding {
            val root = inflater.inflate(R.layout.activity_player, null, false) as FrameLayout
            return ActivityPlayerBinding(root, requireView(root, R.id.fragmentContainer))
        }

        private fun <T : View> requireView(rootView: View, id: Int): T = rootView.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
