package com.dortano.player.ui.hud

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner

/**
 * A HUD over the player's video, living as long as [hudLifecycle] (the player view's HUD
 * lifecycle); [adOverlayViewList] are its views that lie over the video while ads play.
 */
abstract class HudView(
    context: Context,
    protected val hudLifecycle: LifecycleOwner,
) : ConstraintLayout(context) {
    open val adOverlayViewList: List<AdOverlayView> = emptyList()
}
