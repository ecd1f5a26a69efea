package com.dortano.player.ui.hud.sle

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.dortano.player.ui.hud.HudView

/** The HUD over a single live event's video: the live badge at its top start, the event's title at its top. */
class SleHud(
    context: Context,
    hudLifecycle: LifecycleOwner,
) : HudView(context, hudLifecycle) {
    init {
        addTitle()
        addView(
            HudLiveBadgeComposeView(context),
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                topToTop = LayoutParams.PARENT_ID
                startToStart = LayoutParams.PARENT_ID
            },
        )
    }
}
