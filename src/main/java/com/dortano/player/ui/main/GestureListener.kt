package com.dortano.player.ui.main

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.dortano.player.ui.hud.HudView
import javax.inject.Inject

/**
 * Touches on the player view: a tap shows the HUD when hidden and hides it when shown; with no
 * HUD the touches go on to the views below.
 */
class GestureListener @Inject constructor() : View.OnTouchListener {

    private var hudView: HudView? = null

    fun setHudView(hudView: HudView?) {
        this.hudView = hudView
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val hud = hudView ?: return false
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            hud.visibility = if (hud.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        return true
    }
}
