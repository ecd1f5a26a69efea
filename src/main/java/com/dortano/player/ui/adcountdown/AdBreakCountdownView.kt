/*
 * Shows an ad-break countdown: a circular progress view with a seconds label over a backdrop, plus
 * a collapse image. The layout size comes from an XML attribute that is read once during
 * construction and applied to the progress view. update turns millisecond times into a remaining
 * fraction and a whole-second label. updateRemainingAdBreak clamps both and hands them to the
 * progress view, whose setters redraw it. expand fades the progress view and backdrop in, while
 * collapse fades them out as the collapse image runs two chained animations and then hides itself.
 */
package com.dortano.player.ui.adcountdown

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortano.player.ui.AdBreakCountdownAttrs
import com.dortano.player.ui.AnimResources
import com.dortano.player.ui.DimenResources
import com.dortano.player.ui.databinding.AdBreakCountdownBinding
import com.dortano.ui.core.animations.FadeAnimations

class AdBreakCountdownView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Declared before the init block, so property initialization order makes the binding available
     * when init reaches applySizeConfig.
     */
    private val binding = AdBreakCountdownBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Defaults to Normal, and its ordinal is also the fallback when the size attribute is absent.
     */
    private var size = AdBreakCountdownSize.Normal

    private val translateDownAnimation: Animation =
        AnimationUtils.loadAnimation(context, AnimResources.translateDown)

    private val fadeOutAnimation: Animation =
        AnimationUtils.loadAnimation(context, AnimResources.translateLeftFadeOut)

    /**
     * Keeps the durations loaded from the animation resources. collapse(skipAnimation = true)
     * overwrites the durations on the shared Animation objects, so a later animated collapse needs
     * these to restore them.
     */
    private val translateDownDuration = translateDownAnimation.duration

    private val fadeOutDuration = fadeOutAnimation.duration

    private var showing = false

    init {
        readAttributes(context, attrs, 0)
    }

    private fun applySizeConfig() {
        // Only Small changes the layout; Normal and Big keep the dimensions from the inflated
        // layout.
        when (size) {
            AdBreakCountdownSize.Small -> {
                val (size, textSize) = Pair(
                    resources.getDimensionPixelSize(DimenResources.smallCircleSize),
                    resources.getDimensionPixelSize(DimenResources.smallTextSize).toFloat()
                )

                binding.circleProgressBarAdBreak.updateLayout(size, textSize)
            }

            else -> {}
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val arr = context.obtainStyledAttributes(attrs, AdBreakCountdownAttrs.styleable, defStyleAttr, 0)

        // The attribute integer is used as an enum ordinal: 0 is Small, 1 Normal and 2 Big. With
        // no attribute, Normal's ordinal 1 is kept.
        size = AdBreakCountdownSize.values()[
            arr.getInt(AdBreakCountdownAttrs.size, size.ordinal)
        ]

        arr.recycle()

        // Runs after size is set, so the Small dimensions are applied during construction.
        applySizeConfig()
    }

    /**
     * Replaces any listener already on this Animation, so reusing the same instance keeps only the
     * latest end callback.
     */
    private fun Animation.setAnimationEndListener(onAnimationEnd: () -> Unit) {
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                onAnimationEnd.invoke()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    private fun View.animateView(
        animation: Animation,
        onAnimationEnd: () -> Unit
    ) {
        animation.setAnimationEndListener(onAnimationEnd)
        startAnimation(animation)
    }

    /**
     * Nulls clear both the label and the arc in the progress view.
     */
    fun resetCountdown() {
        updateRemainingAdBreak(null, null)
    }

    fun collapse(skipAnimation: Boolean = false) {
        showing = false

        // With skipAnimation, both image animations and both fades run with duration 0. Otherwise
        // each fade lasts as long as the two image animations together; for example, 300 ms plus
        // 200 ms gives 500 ms.
        val duration = if (skipAnimation) {
            translateDownAnimation.duration = 0
            fadeOutAnimation.duration = 0
            0L
        } else {
            translateDownAnimation.duration = translateDownDuration
            fadeOutAnimation.duration = fadeOutDuration
            translateDownDuration + fadeOutDuration
        }

        binding.imgAdBreakCountdownCollapse.apply {
            visibility = View.VISIBLE
            // The fade-out starts only when translate-down ends, and the image is hidden only when
            // the fade-out ends.
            animateView(translateDownAnimation) {
                animateView(fadeOutAnimation) {
                    binding.imgAdBreakCountdownCollapse.visibility = View.GONE
                }
            }
        }

        FadeAnimations.fadeOut(binding.circleProgressBarAdBreak, duration)
        FadeAnimations.fadeOut(binding.backdropCountdown, duration)
    }

    fun expand() {
        showing = true
        // Stops animations left by a previous collapse before the parts fade back in.
        binding.circleProgressBarAdBreak.clearAnimation()
        binding.imgAdBreakCountdownCollapse.clearAnimation()
        visibility = View.VISIBLE
        FadeAnimations.fadeIn(binding.circleProgressBarAdBreak, 300L)
        FadeAnimations.fadeIn(binding.backdropCountdown, 300L)
        // INVISIBLE hides the image but keeps its layout space until the next collapse makes it
        // visible.
        binding.imgAdBreakCountdownCollapse.visibility = View.INVISIBLE
    }

    /** Shows [remainingTime] left of an ad break [totalTime] long (milliseconds; nulls: nothing). */
    fun update(remainingTime: Long?, totalTime: Long?) {
        // A zero or negative total gives a null fraction instead of a division. For example, 4500
        // of 10000 ms gives 0.45.
        val fraction = if (remainingTime != null && totalTime != null && totalTime > 0) remainingTime.toFloat() / totalTime else null
        // Seconds round up: 4500 ms and 4001 ms both become 5, 1 ms becomes 1 and 0 ms becomes 0,
        // so the label reads 0 only once time has run out.
        updateRemainingAdBreak(fraction, remainingTime?.let { ((it + 999) / 1000).toInt() })
    }

    fun updateRemainingAdBreak(remainAdBreakPercentage: Float?, remainAdBreakTimeInSeconds: Int?) {
        binding.circleProgressBarAdBreak.apply {
            // Negative seconds show as 0. A null stays null, and the progress view then skips the
            // text.
            remainAdBreakTimeInSecondsLabel =
                remainAdBreakTimeInSeconds?.coerceAtLeast(0)?.toString()

            // Clamped to 0..1 so the drawn sweep stays between 0 and 360 degrees; for example, 1.2
            // becomes 1.0.
            this.remainAdBreakPercentage =
                remainAdBreakPercentage?.coerceIn(0.0f, 1.0f)
        }
    }

    enum class AdBreakCountdownSize {
        Small,
        Normal,
        Big
    }
}
