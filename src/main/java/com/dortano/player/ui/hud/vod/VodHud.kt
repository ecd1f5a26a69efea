package com.dortano.player.ui.hud.vod

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.dortano.player.ui.hud.HudView

/** The HUD over a VOD item's video, in the full player or ([isMiniPlayer]) the mini player. */
class VodHud(
    context: Context,
    hudLifecycle: LifecycleOwner,
    val isMiniPlayer: Boolean,
) : HudView(context, hudLifecycle)
