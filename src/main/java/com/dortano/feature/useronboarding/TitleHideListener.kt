/*
 * Animator listener for the title label that sets it to GONE once a hide animation ends; with show
 * true, every callback does nothing.
 */
package com.dortano.feature.useronboarding

import android.animation.Animator
import android.view.View

class TitleHideListener(private val show: Boolean, private val fragment: UserOnboardingContentFragment) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!show) {
            fragment.bindingFor().lblTitle.visibility = View.GONE
        }
    }

    /**
     * Cancel does not hide the label here; Animator still calls onAnimationEnd after a cancel.
     */
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
