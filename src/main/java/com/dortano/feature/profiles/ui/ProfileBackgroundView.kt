package com.dortano.feature.profiles.ui

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.fenrario.dortano.R

/**
 * The profile screens' background: the colour of the persona in focus, as a radial gradient into
 * the screen's background colour once the gradient is shown.
 */
class ProfileBackgroundView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val baseColor = ContextCompat.getColor(context, R.color.profiles_background)
    private val drawable = GradientDrawable().apply { gradientType = GradientDrawable.RADIAL_GRADIENT }
    private val evaluator = ArgbEvaluator()
    private var color = baseColor
    private var gradient = false

    init {
        background = drawable
        apply()
    }

    /** Shows [color], given as a colour string (e.g. "#467AFF"). */
    fun setColor(color: String) = setColor(Color.parseColor(color))

    fun setColor(color: Int) {
        this.color = color
        apply()
    }

    /** Shows the colour [progress] of the way from [from] to [to]; a missing colour is the base. */
    fun setGradientColors(from: Int?, to: Int?, progress: Float) = blendColors(from, to, progress)

    /** As [blendColors], the colours given as colour strings. */
    fun updateColors(from: String?, to: String?, progress: Float) =
        blendColors(from?.let(Color::parseColor), to?.let(Color::parseColor), progress)

    fun blendColors(from: Int?, to: Int?, progress: Float) {
        setColor(evaluator.evaluate(progress, from ?: baseColor, to ?: baseColor) as Int)
    }

    fun setGradientCenter(x: Float, y: Float) {
        drawable.setGradientCenter(x, y)
    }

    fun showGradient(show: Boolean) {
        gradient = show
        apply()
    }

    private fun apply() {
        drawable.gradientRadius = maxOf(width, height, 1).toFloat()
        drawable.colors = if (gradient) intArrayOf(color, baseColor) else intArrayOf(color, color)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        apply()
    }
}
