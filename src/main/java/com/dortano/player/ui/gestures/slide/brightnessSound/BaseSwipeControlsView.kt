package com.dortano.player.ui.gestures.slide.brightnessSound

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The layer over the player that shows the brightness and sound levels while the user swipes;
 * it takes no touches itself (the player view's gesture listener reads the swipes).
 */
open class BaseSwipeControlsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
