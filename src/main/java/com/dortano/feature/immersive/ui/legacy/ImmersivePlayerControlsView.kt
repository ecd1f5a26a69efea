package com.dortano.feature.immersive.ui.legacy

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible

/** The controls over the legacy immersive screen's player: shown while it plays, gone when it ends. */
class ImmersivePlayerControlsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** Playback starts over: the controls show again. */
    fun restartPlayback() = setControlsVisible(true)

    fun setControlsVisible(visible: Boolean) {
        isVisible = visible
    }
}
