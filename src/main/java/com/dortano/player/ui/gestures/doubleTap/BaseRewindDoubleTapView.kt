package com.dortano.player.ui.gestures.doubleTap

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The indicator shown while double taps skip back; hidden when idle. */
open class BaseRewindDoubleTapView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        visibility = INVISIBLE
    }

    protected fun handlePlayerActionState(state: PlayerActionState) = showDoubleTapState(state)
}
