package com.dortano.player.ui.hud.preview

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.dortano.player.ui.hud.HudView

/** The HUD over a preview's video. */
class PreviewHud(
    context: Context,
    hudLifecycle: LifecycleOwner,
) : HudView(context, hudLifecycle)
