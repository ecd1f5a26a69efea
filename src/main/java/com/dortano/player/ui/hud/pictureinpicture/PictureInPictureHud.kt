package com.dortano.player.ui.hud.pictureinpicture

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.dortano.player.ui.hud.HudView

/** The HUD over picture-in-picture's video. */
class PictureInPictureHud(
    context: Context,
    hudLifecycle: LifecycleOwner,
) : HudView(context, hudLifecycle)
