/*
 * Animator listener that makes the title label VISIBLE as a show animation starts, so it is drawn
 * while animating in; with show false it does nothing.
 */
package com.dortano.feature.useronboarding

import android.animation.Animator
import android.view.View

class TitleShowListener(private val show: Boolean, private val fragment: UserOnboardingContentFragment) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        if (show) {
            fragment.bindingFor().lblTitle.visibility = View.VISIBLE
        }
    }

    /**
     * Visibility stays as set at start, so there is nothing to do at the end.
     */
    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
