package com.dortano.player.ui.hud.vodchannel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.dortano.player.ui.hud.HudView

/** The HUD over a VOD channel's video. */
class VodChannelHud(
    context: Context,
    hudLifecycle: LifecycleOwner,
) : HudView(context, hudLifecycle)
