package com.dortano.feature.profiles.ui.carousel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import androidx.viewpager2.widget.ViewPager2

/**
 * The profiles carousel's pager animations: its pages fade and scale in (enter) or out.
 */
internal object CarouselAnimations {
    private const val HIDDEN_SCALE = 0.8f

    fun createPagerAnimator(
        pager: ViewPager2,
        enter: Boolean,
        duration: Long,
        interpolator: TimeInterpolator?,
        onEnd: (() -> Unit)?,
    ): Animator = ValueAnimator.ofFloat(if (enter) 0f else 1f, if (enter) 1f else 0f).apply {
        this.duration = duration
        interpolator?.let { this.interpolator = it }
        addUpdateListener {
            val progress = it.animatedValue as Float
            pager.alpha = progress
            val scale = HIDDEN_SCALE + (1f - HIDDEN_SCALE) * progress
            pager.scaleX = scale
            pager.scaleY = scale
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onEnd?.invoke()
            }
        })
    }

    /** Puts the pager back to its resting look, as after an enter animation. */
    fun resetPager(pager: ViewPager2) {
        pager.alpha = 1f
        pager.scaleX = 1f
        pager.scaleY = 1f
    }
}
