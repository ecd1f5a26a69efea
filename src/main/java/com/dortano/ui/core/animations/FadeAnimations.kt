package com.dortano.ui.core.animations

import android.view.View

/**
 * Alpha fades of the shared components over a given duration.
 */
object FadeAnimations {

    /** Makes the view visible and fades it in from its current alpha. */
    fun fadeIn(view: View, duration: Long) {
        view.animate().cancel()
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(duration).withEndAction(null).start()
    }

    /** Fades the view out; it is GONE once transparent. */
    fun fadeOut(view: View, duration: Long) {
        view.animate().cancel()
        view.animate().alpha(0f).setDuration(duration).withEndAction { view.visibility = View.GONE }.start()
    }
}
