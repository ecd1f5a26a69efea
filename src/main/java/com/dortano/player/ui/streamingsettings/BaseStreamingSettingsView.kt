package com.dortano.player.ui.streamingsettings

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The player's streaming settings panel: a heading over the list of video quality caps.
 */
open class BaseStreamingSettingsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        orientation = VERTICAL
    }
}
