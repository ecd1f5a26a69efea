package com.sky.core.player.sdk.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

/** The view the app puts on screen for the player SDK; the player's picture is shown inside it. */
open class VideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** The container of the picture, filling the view; a picture put in it takes the [videoSizeMode]. */
    val videoContainer: FrameLayout = FrameLayout(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        it.setOnHierarchyChangeListener(object : OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) = applySizeMode()
            override fun onChildViewRemoved(parent: View?, child: View?) = Unit
        })
    }

    private var sizeMode = VideoSizeMode.FIT_WIDTH

    /** How the picture fits the view. */
    val videoSizeMode: VideoSizeMode get() = sizeMode

    fun setVideoSizeMode(mode: VideoSizeMode) {
        sizeMode = mode
        applySizeMode()
    }

    private fun applySizeMode() {
        val resizeMode = when (sizeMode) {
            VideoSizeMode.FIT_WIDTH -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
            VideoSizeMode.FIT_HEIGHT -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
        }
        videoContainer.children.filterIsInstance<PlayerView>().forEach { it.resizeMode = resizeMode }
    }
}
