package com.sky.core.player.sdk.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The view the app puts on screen for the player SDK; the player's picture is shown inside it. */
open class VideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** The container of the picture, filling the view. */
    val videoContainer: FrameLayout = FrameLayout(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private var sizeMode = VideoSizeMode.FIT_WIDTH

    /** How the picture fits the view. */
    val videoSizeMode: VideoSizeMode get() = sizeMode

    fun setVideoSizeMode(mode: VideoSizeMode) {
        sizeMode = mode
    }
}
