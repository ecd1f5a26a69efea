package com.dortano.player.ui.hud.linear

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.dortano.player.ui.hud.HudView

/** The HUD over the linear channel's video: the channel's title at its top. */
class LinearHud(
    context: Context,
    hudLifecycle: LifecycleOwner,
) : HudView(context, hudLifecycle) {
    init {
        addTitle()
    }
}
