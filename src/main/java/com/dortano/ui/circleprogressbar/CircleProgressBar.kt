/*
 * Draws a circular progress indicator: a full track circle with an arc over it that starts at the
 * top and sweeps progress times 360 degrees. init reads the stroke width, the state colors and an
 * optional two- or three-stop linear gradient from XML attributes. onSizeChanged derives the
 * centre, radius, arc bounds and gradient shader from the view size. drawableStateChanged
 * re-resolves the colors for the current state, and onDraw only reads this prepared state.
 */
package com.dortano.ui.circleprogressbar

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.dortano.ui.core.ContextUtils
import coreres.ColorIds
import progressres.CircleProgressBarStyleable

class CircleProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /**
     * Setting progress cancels and clears any animator, so onDraw goes back to the progress arc.
     * The value acts as a fraction: 0.25 sweeps 90 degrees.
     */
    var progress: Float = 0f
        set(value) {
            field = value
            animator?.cancel()
            animator = null
            invalidate()
        }

    private val trackPaint: Paint
    private val progressPaint: Paint

    private var trackStrokeWidth: Float = 0f
    private var progressStrokeWidth: Float = 0f
    private var trackColor: ColorStateList? = null
    private var progressColor: ColorStateList? = null

    private var startColor: Int = Color.WHITE
    private var midColor: Int = Color.WHITE
    private var endColor: Int = Color.WHITE
    private var gradientAngle: Double = 0.0

    private var centerX: Float = 0f
    private var centerY: Float = 0f
    private var radius: Float = 0f
    private val arcBounds = RectF()

    private var animator: ValueAnimator? = null
    private var arcStartAngle: Float = 0f

    init {
        val attributes = context.obtainStyledAttributes(
            attrs, CircleProgressBarStyleable.CircleProgressBar, 0, 0,
        )
        progressStrokeWidth = attributes.getDimensionPixelSize(
            CircleProgressBarStyleable.CircleProgressBar_progressStrokeWidth, 0,
        ).toFloat()
        // Track and progress use one shared width, which is 0 when the attribute is absent.
        trackStrokeWidth = progressStrokeWidth
        trackColor = attributes.getColorStateList(
            CircleProgressBarStyleable.CircleProgressBar_trackColor,
        )
        progressColor = attributes.getColorStateList(
            CircleProgressBarStyleable.CircleProgressBar_progressColor,
        )
        // White is the default for all three gradient colors and also acts as the no-color marker
        // checked by hasGradientColors and getLinearGradient.
        startColor = attributes.getColor(
            CircleProgressBarStyleable.CircleProgressBar_gradientStartColor, Color.WHITE,
        )
        midColor = attributes.getColor(
            CircleProgressBarStyleable.CircleProgressBar_gradientMidColor, Color.WHITE,
        )
        endColor = attributes.getColor(
            CircleProgressBarStyleable.CircleProgressBar_gradientEndColor, Color.WHITE,
        )
        gradientAngle = attributes.getFloat(
            CircleProgressBarStyleable.CircleProgressBar_gradientAngle, 0f,
        ).toDouble()
        // Must follow the last attribute read, because the typed array can't be used after
        // recycling.
        attributes.recycle()

        trackPaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = progressStrokeWidth
            isAntiAlias = true
        }

        progressPaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = trackStrokeWidth
            isAntiAlias = true
        }
    }

    // region Helper

    private val hasGradientColors: Boolean
        get() = startColor != Color.WHITE && endColor != Color.WHITE

    /**
     * The endpoints sit at gradientAngle on the ellipse through the view's edges and are mirrored
     * through the centre, with integer half sizes. For a 100x100 view at 0 degrees, sin is 0 and
     * cos is 1, giving (0,50) to (100,50), left to right. At 90 degrees it runs from (50,100) to
     * (50,0), bottom to top. A white midColor reduces the gradient to two stops.
     */
    private fun getLinearGradient(): LinearGradient {
        val (colors, positions) = if (midColor == Color.WHITE) {
            intArrayOf(startColor, endColor) to floatArrayOf(0f, 1f)
        } else {
            intArrayOf(startColor, midColor, endColor) to floatArrayOf(0f, 0.5f, 1f)
        }
        val angleRad = Math.toRadians(gradientAngle)
        val halfWidth = width / 2
        val halfHeight = height / 2
        val sin = Math.sin(angleRad)
        val cos = Math.cos(angleRad)
        return LinearGradient(
            ((1 - cos) * halfWidth).toFloat(),
            (halfHeight * (1 + sin)).toFloat(),
            (halfWidth * (1 + cos)).toFloat(),
            (halfHeight * (1 - sin)).toFloat(),
            colors,
            positions,
            Shader.TileMode.CLAMP,
        )
    }

    /**
     * Each ColorStateList is resolved for the current drawable state, falling back to the themed
     * progress or track color. The track never takes a gradient. It then invalidates, so the new
     * colors are drawn.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        progressColor?.let {
            val themedContext = ContextUtils.getThemedContext(context)
            applyColorStateList(
                color = it.getColorForState(drawableState, ContextCompat.getColor(themedContext, ColorIds.progress)),
                hasGradient = hasGradientColors,
                paint = progressPaint,
            )
        }

        trackColor?.let {
            val themedContext = ContextUtils.getThemedContext(context)
            applyColorStateList(
                color = it.getColorForState(drawableState, ContextCompat.getColor(themedContext, ColorIds.track)),
                hasGradient = false,
                paint = trackPaint,
            )
        }
        invalidate()
    }

    // A gradient shader takes precedence over a plain color
    private fun applyColorStateList(color: Int, hasGradient: Boolean, paint: Paint) {
        if (!hasGradient) {
            paint.color = color
        }
    }

    // endregion

    // region View Methods

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Draw the full background track circle
        canvas.drawCircle(centerX, centerY, radius, trackPaint)

        // While an animator is set, a fixed half-circle is drawn from arcStartAngle in place of
        // the progress arc.
        if (animator != null) {
            canvas.drawArc(
                arcBounds,
                arcStartAngle,
                180f,
                false,
                progressPaint,
            )
        } else {
            // Draw the progress arc starting from the top position, sweeping by the progress fraction
            canvas.drawArc(
                arcBounds,
                270f, // Start from top position
                progress * 360f,
                false,
                progressPaint,
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        centerX = w.toFloat() / 2f
        centerY = h.toFloat() / 2f
        // The stroke straddles the path, so subtracting its width keeps it inside the view: w=100
        // with a 10 px stroke gives radius 45 and an outer edge at 50. Only w feeds the radius.
        radius = (w.toFloat() - trackStrokeWidth) / 2f

        // Update the arc bounds for drawing
        arcBounds.set(
            centerX - radius,
            centerY - radius,
            centerX + radius,
            centerY + radius,
        )
        // The shader depends on width and height, so it is rebuilt on each size change. Without
        // gradient colors, the paint keeps its plain color.
        if (hasGradientColors) {
            progressPaint.shader = getLinearGradient()
        }
        super.onSizeChanged(w, h, oldw, oldh)
    }

    // endregion
}
