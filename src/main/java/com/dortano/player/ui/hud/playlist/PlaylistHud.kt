package com.dortano.player.ui.hud.playlist

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.dortano.player.ui.hud.HudView

/** The HUD over a playlist's video. */
class PlaylistHud(
    context: Context,
    hudLifecycle: LifecycleOwner,
) : HudView(context, hudLifecycle)
