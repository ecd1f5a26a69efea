package com.dortano.ui.core.components.loading

import X2.d0_2
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import animation.LottieAnimationProvider
import com.dortano.ui.core.Dimens
import javax.inject.Inject

internal class LoadingWorm @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieWormBase(context, attrs, defStyleAttr) {

    @Inject lateinit var lottieAnimationProvider: LottieAnimationProvider

    init {
        setupAnimation()
    }

    private fun setupAnimation() {
        // Layout previews return here before the injected provider is read, so repeat count,
        // render mode and animation stay unset there.
        if (isInEditMode) return
        repeatCount = ValueAnimator.INFINITE
        renderMode = d0_2.HARDWARE
        val lottieAnimation = lottieAnimationProvider.worm().animation()
        setAnimation(lottieAnimation)
        w()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // EXACTLY specs keep the parent's size. Any other mode, as with wrap_content, uses the
        // worm dimension.
        val size = resources.getDimensionPixelSize(Dimens.loadingWormSize)
        setMeasuredDimension(
            if (widthMode == MeasureSpec.EXACTLY) measuredWidth else size,
            if (heightMode == MeasureSpec.EXACTLY) measuredHeight else size
        )
    }

    /**
     * Unlike the spinner, becoming visible makes no accessibility announcement.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (!u()) {
            w()
        }
    }
}
