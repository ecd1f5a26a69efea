package com.dortano.ui.core.animations

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Fades the view out over [duration] ms, then does [onEnd] on it. */
fun View.fadeOut(duration: Long, onEnd: View.() -> Unit = {}) {
    animate().alpha(0f).setDuration(duration).setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            animate().setListener(null)
            onEnd()
        }
    }).start()
}
