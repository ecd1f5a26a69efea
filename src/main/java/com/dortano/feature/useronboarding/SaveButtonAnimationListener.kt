package com.dortano.feature.useronboarding

import android.view.View
import android.view.animation.Animation

/**
 * Animation listener for the Save button: shows the button when the show animation starts
 * and hides it when the hide animation ends.
 */
class SaveButtonAnimationListener(private val show: Boolean, private val fragment: UserOnboardingContentFragment) :
    Animation.AnimationListener {
    override fun onAnimationStart(p0: Animation?) {
        if (show) {
            fragment.bindingFor().btnSave.visibility = View.VISIBLE
        }
    }

    /**
     * GONE frees the button's layout space, and waiting for the end keeps it visible while it
     * animates.
     */
    override fun onAnimationEnd(p0: Animation?) {
        if (!show) {
            fragment.bindingFor().btnSave.visibility = View.GONE
        }
    }

    override fun onAnimationRepeat(p0: Animation?) {
    }
}
