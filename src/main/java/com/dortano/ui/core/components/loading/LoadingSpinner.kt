/*
 * Shows an endlessly looping Lottie spinner animation, with a default square size taken from a
 * dimension resource. Setup runs once at construction and uses the injected animation provider.
 * Measuring keeps any exact size the parent imposes. A change to visible announces a loading label
 * for accessibility, and playback restarts if it has stopped.
 */
package com.dortano.ui.core.components.loading

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.RenderMode
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import animation.LottieAnimationProvider
import com.dortano.ui.core.Dimens
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(LottieAnimationView::class)
internal class LoadingSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_LoadingSpinner(context, attrs, defStyleAttr) {

    @Inject
    lateinit var lottieAnimationProvider: LottieAnimationProvider

    @Inject
    lateinit var labels: Labels

    init {
        setupAnimation()
    }

    private fun setupAnimation() {
        // Skipped in the layout editor preview, so no animation is loaded there.
        if (isInEditMode) return
        repeatCount = ValueAnimator.INFINITE
        renderMode = RenderMode.HARDWARE
        val lottieAnimation = lottieAnimationProvider.spinner().animation()
        setAnimation(lottieAnimation)
        playAnimation()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // Each axis is checked separately: an EXACTLY width of 100 px stays 100, while an AT_MOST
        // or UNSPECIFIED height, as wrap_content gives, becomes this resource size.
        val size = resources.getDimensionPixelSize(Dimens.loadingSpinnerSize)
        setMeasuredDimension(
            if (widthMode == MeasureSpec.EXACTLY) measuredWidth else size,
            if (heightMode == MeasureSpec.EXACTLY) measuredHeight else size
        )
    }

    override fun setVisibility(visibility: Int) {
        // Announces only on a transition into VISIBLE, so repeated VISIBLE calls stay silent.
        if (getVisibility() != VISIBLE && visibility == VISIBLE) {
            announceForAccessibility(labels.get(LabelKeys.loadingAnnouncement))
        }
        super.setVisibility(visibility)
        // Runs after any visibility change, including to GONE, and resumes playback whenever it
        // has stopped.
        if (!isAnimating) {
            playAnimation()
        }
    }
}
