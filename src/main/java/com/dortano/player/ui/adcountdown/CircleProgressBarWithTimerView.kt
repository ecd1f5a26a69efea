/*
 * Draws a circular countdown made of three parts: a full background ring, an arc that grows
 * clockwise from the top as the remaining fraction shrinks, and a centred text label. Setting
 * either public property redraws the view. updateLayout resizes the view and replaces the text
 * paint. The paints are built once in init, and onDraw recomputes the ring geometry from the
 * measured size on each pass.
 */
package com.dortano.player.ui.adcountdown

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dortano.player.ui.ColorResources
import com.dortano.player.ui.DimenResources
import com.dortano.ui.colors.ColorKeys
import com.dortano.ui.core.util.DimensionUtils

class CircleProgressBarWithTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * Reused by every onDraw call instead of allocating a rectangle per frame.
     */
    private val oval: RectF = RectF()
    private var textPaint: Paint
    private val circlePaint: Paint
    private val arcPaint: Paint
    /**
     * Shared by both ring paints and used to inset the radius so the stroke stays inside the view.
     */
    private val strokeWidth: Float = resources.getDimensionPixelSize(DimenResources.circleStrokeWidth).toFloat()

    /**
     * Fraction of the break still remaining, expected in 0..1. A null draws no arc.
     */
    var remainAdBreakPercentage: Float? = null
        set(value) {
            field = value
            invalidate()
        }

    /**
     * When null, onDraw skips the text.
     */
    var remainAdBreakTimeInSecondsLabel: String? = null
        set(value) {
            field = value
            invalidate()
        }

    init {
        arcPaint = Paint().apply {
            color = ContextCompat.getColor(context, ColorResources.arcColor)
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = this@CircleProgressBarWithTimerView.strokeWidth
            isAntiAlias = true
        }

        circlePaint = Paint().apply {
            color = ContextCompat.getColor(context, ColorResources.circleColor)
            style = Paint.Style.STROKE
            strokeWidth = this@CircleProgressBarWithTimerView.strokeWidth
            isAntiAlias = true
        }

        val textSize = resources.getDimensionPixelSize(DimenResources.textSize).toFloat()
        // Built through createTextPaint so that updateLayout can rebuild it with another text
        // size.
        textPaint = createTextPaint(textSize)
    }

    private fun createTextPaint(textSize: Float): Paint {
        return Paint().apply {
            color = ContextCompat.getColor(context, ColorKeys.textColor)
            textAlign = Paint.Align.CENTER
            this.textSize = textSize
            isAntiAlias = true
            setShadowLayer(
                DimensionUtils.getDimenPx(resources, DimenResources.shadowRadius, true),
                DimensionUtils.getDimenPx(resources, DimenResources.shadowDx, true),
                DimensionUtils.getDimenPx(resources, DimenResources.shadowDy, true),
                ContextCompat.getColor(context, ColorKeys.shadowColor)
            )
        }
    }

    /**
     * Requires ConstraintLayout.LayoutParams to be already set, as they are for a child of a
     * ConstraintLayout. Assigning layoutParams back requests a new layout at the square size.
     */
    fun updateLayout(countdownCircleSize: Int, textSize: Float) {
        val layoutParams = (layoutParams as ConstraintLayout.LayoutParams)
        layoutParams.width = countdownCircleSize
        layoutParams.height = countdownCircleSize
        this.layoutParams = layoutParams

        textPaint = createTextPaint(textSize)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = measuredWidth.toFloat()
        val height = measuredHeight.toFloat()
        
        val centerX = width / 2
        val centerY = height / 2
        // Half the stroke is subtracted because a stroke is centred on its path. For example,
        // width 100 px and stroke 8 px give radius 46, whose outer edge reaches 50.
        val radius = centerX - strokeWidth / 2

        oval.set(
            centerY - radius,
            centerX - radius,
            centerY + radius,
            centerX + radius
        )

        // The sweep is the elapsed share: remaining 0.25 gives 270 degrees, while 1.0 or null
        // gives 0, so only the background circle shows.
        val angle = remainAdBreakPercentage?.let { ((1.0f - it) * 360.0f) } ?: 0.0f

        canvas.drawCircle(centerY, centerX, radius, circlePaint)
        // Starting at 270 degrees puts the arc's start at the top, and a positive sweep runs
        // clockwise.
        canvas.drawArc(oval, 270f, angle, false, arcPaint)
        remainAdBreakTimeInSecondsLabel?.let {
            val xPos = centerY
            // ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down and centres the glyphs vertically.
            val yPos = centerY - ((textPaint.descent() + textPaint.ascent()) / 2)

            canvas.drawText(it, xPos, yPos, textPaint)
        }
    }
}
