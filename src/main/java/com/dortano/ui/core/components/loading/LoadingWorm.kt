/*
 * Shows an endlessly looping Lottie worm animation, with a default square size taken from a
 * dimension resource. Setup, measuring and replay after visibility changes work as in
 * LoadingSpinner, but there is no accessibility announcement.
 */
package com.dortano.ui.core.components.loading

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.RenderMode
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import animation.LottieAnimationProvider
import com.dortano.ui.core.Dimens
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(LottieAnimationView::class)
internal class LoadingWorm @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_LoadingWorm(context, attrs, defStyleAttr) {

    @Inject lateinit var lottieAnimationProvider: LottieAnimationProvider

    init {
        setupAnimation()
    }

    private fun setupAnimation() {
        // Skipped in the layout editor preview, so no animation is set there.
        if (isInEditMode) return
        repeatCount = ValueAnimator.INFINITE
        renderMode = RenderMode.HARDWARE
        val lottieAnimation = lottieAnimationProvider.worm().animation()
        setAnimation(lottieAnimation)
        playAnimation()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // Only an axis the parent fixes with EXACTLY keeps its measured value. An AT_MOST or
        // UNSPECIFIED axis, as from wrap_content, uses this resource size.
        val size = resources.getDimensionPixelSize(Dimens.loadingWormSize)
        setMeasuredDimension(
            if (widthMode == MeasureSpec.EXACTLY) measuredWidth else size,
            if (heightMode == MeasureSpec.EXACTLY) measuredHeight else size
        )
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Runs on every visibility change, shown or hidden, and restarts playback whenever it has
        // stopped.
        if (!isAnimating) {
            playAnimation()
        }
    }
}
