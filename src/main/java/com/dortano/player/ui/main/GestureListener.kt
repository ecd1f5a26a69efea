package com.dortano.player.ui.main

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.dortano.player.ui.gestures.doubleTap.DoubleTapEvent
import com.dortano.player.ui.gestures.slide.brightnessSound.SwipeControlsPresenter
import com.dortano.player.ui.hud.HudView
import javax.inject.Inject
import kotlin.math.abs

/**
 * Touches on the player view: a tap shows the HUD when hidden and hides it when shown; with no
 * HUD the touches go on to the views below. With swipe controls set, a vertical swipe on the
 * left half adjusts the brightness and on the right half the sound instead; with a double-tap
 * handler set, a second tap soon after the first (each tap still toggles the HUD) goes to it.
 */
class GestureListener @Inject constructor() : View.OnTouchListener {

    private var hudView: HudView? = null
    private var swipeControls: SwipeControlsPresenter? = null
    private var doubleTapHandler: ((View, DoubleTapEvent) -> Unit)? = null
    private var lastTapTime = 0L

    private var downX = 0f
    private var downY = 0f
    private var lastY = 0f
    /** The side of the running vertical swipe (true: left, brightness), null while not swiping. */
    private var swipeOnLeft: Boolean? = null

    fun setHudView(hudView: HudView?) {
        this.hudView = hudView
    }

    fun setSwipeControls(swipeControls: SwipeControlsPresenter?) {
        this.swipeControls = swipeControls
    }

    fun setDoubleTapHandler(handler: ((View, DoubleTapEvent) -> Unit)?) {
        doubleTapHandler = handler
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val hud = hudView ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                lastY = event.y
                swipeOnLeft = null
            }
            MotionEvent.ACTION_MOVE -> onMove(view, event)
            MotionEvent.ACTION_UP -> if (swipeOnLeft == null) {
                hud.visibility = if (hud.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                onTap(view, event)
            } else {
                endSwipe()
            }
            MotionEvent.ACTION_CANCEL -> endSwipe()
        }
        return true
    }

    private fun onMove(view: View, event: MotionEvent) {
        val controls = swipeControls ?: return
        if (view.height == 0) return
        if (swipeOnLeft == null) {
            val dy = abs(event.y - downY)
            if (dy <= ViewConfiguration.get(view.context).scaledTouchSlop || dy <= abs(event.x - downX)) return
            swipeOnLeft = downX < view.width / 2f
            lastY = downY
            // A swipe starts from the levels as they are now (the volume keys or the system may have changed them).
            controls.start()
        }
        // Up is positive: a swipe over the whole height moves the level from 0 to 1.
        val delta = (lastY - event.y) / view.height
        lastY = event.y
        if (swipeOnLeft == true) controls.onBrightnessSwipe(delta) else controls.onSoundSwipe(delta)
    }

    private fun onTap(view: View, event: MotionEvent) {
        val handler = doubleTapHandler ?: return
        if (lastTapTime != 0L && event.eventTime - lastTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
            lastTapTime = 0L
            handler(view, DoubleTapEvent(event.x, event.y))
        } else {
            lastTapTime = event.eventTime
        }
    }

    private fun endSwipe() {
        if (swipeOnLeft != null) swipeControls?.onSwipeEnd()
        swipeOnLeft = null
    }
}
