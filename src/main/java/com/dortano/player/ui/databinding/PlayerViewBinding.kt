package com.dortano.player.ui.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.viewbinding.ViewBinding
import com.fenrario.dortano.R
import com.sky.core.player.sdk.ui.VideoPlayerView

/** View binding of res/layout/player_view.xml (a <merge> layout: inflated into its parent). */
class PlayerViewBinding private constructor(
    private val rootView: ViewGroup,
    val videoPlayer: VideoPlayerView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    /** Takes the root back to the layout's own views: what was added to it since goes. */
    fun clear() {
        rootView.children.filter { it !== videoPlayer }.toList().forEach(rootView::removeView)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): PlayerViewBinding {
            inflater.inflate(R.layout.player_view, parent)
            return PlayerViewBinding(
                parent,
                parent.findViewById(R.id.videoPlayer)
                    ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(R.id.videoPlayer)),
            )
        }
    }
}
