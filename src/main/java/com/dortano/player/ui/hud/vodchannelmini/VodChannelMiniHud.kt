package com.dortano.player.ui.hud.vodchannelmini

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.dortano.player.ui.hud.HudView

/** The HUD over the mini player's VOD channel video. */
class VodChannelMiniHud(
    context: Context,
    hudLifecycle: LifecycleOwner,
) : HudView(context, hudLifecycle)
