package com.sky.core.player.sdk.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The view the app puts on screen for the player SDK; the player's picture is shown inside it. */
open class VideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
