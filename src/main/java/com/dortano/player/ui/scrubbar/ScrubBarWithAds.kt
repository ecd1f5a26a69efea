/*
 * A seek bar view that paints its own track instead of relying on the platform track look. The
 * track has played and remaining segments, an optional buffer window, marker dots past the
 * progress, a round thumb, and a bitmap thumbnail that fades in above the thumb while scrubbing.
 * onDraw maps progress, buffer window values and marker fractions to x positions between two ends
 * inset by scrubbingThumbRadius. It then picks the base or buffered track painter and splits the
 * track around the markers. The view registers itself as its own change listener and forwards
 * events, clamping progress to the buffer window. thumbnailsAvailable must be true before a
 * thumbnailBitmap is accepted.
 */
package com.dortano.player.ui.scrubbar

import animation.FadeAnimator

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.SeekBar

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

import com.dortano.player.ui.ResumePauseStyleable
import com.dortano.player.ui.ScrubBarColors
import com.dortano.player.ui.ScrubBarDimens

import kotlin.jvm.JvmOverloads

/**
 * Acts as its own OnSeekBarChangeListener, so every progress event passes through this class
 * before any external listener sees it.
 */
@Suppress("LargeClass")
class ScrubBarWithAds @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatSeekBar(context, attrs, defStyleAttr), SeekBar.OnSeekBarChangeListener {

    /**
     * The window is in the same units as progress, as clampToBufferWindow compares them directly.
     * Setting a window whose end exceeds max raises max to that end, and max is never lowered
     * here. For example, max 100 and window (20, 150) give max 150. The Long end is truncated by
     * toInt.
     */
    var bufferWindow: Pair<Long, Long>? = null
        set(value) {
            if (value != null && value.second > max) {
                max = value.second.toInt()
            }
            field = value
            invalidate()
        }

    /**
     * Only a false-to-true change unclips the ancestors, because the thumbnail is drawn above the
     * view's own bounds. The field is stored before the bitmap is cleared, so the bitmap setter
     * sees thumbnails as unavailable, accepts the null and notifies onThumbnailHidden.
     */
    var thumbnailsAvailable: Boolean = false
        set(value) {
            if (!field && value) {
                unclipParents()
            }
            field = value
            if (!value) {
                thumbnailBitmap = null
                thumbnailHeight = -1f
            }
        }

    var thumbnailBitmap: Bitmap? = null
        set(value) {
            // A listener that asked for them hears the thumbnail show and go.
            if (field == null && value != null && thumbnailsAvailable) thumbnailListener?.onThumbnailShown()
            if (field != null && value == null && !thumbnailsAvailable) thumbnailListener?.onThumbnailHidden()
            // A bitmap is stored only while thumbnails are available, and null is stored only
            // while they are not. A null sent while thumbnails are available leaves the current
            // bitmap in place.
            if (thumbnailsAvailable && value != null) {
                // Height comes from the first bitmap's aspect ratio and is kept until
                // thumbnailsAvailable turns false. For example, a 160x90 bitmap with
                // thumbnailWidth 200 gives ratio 0.5625 and height 112.5.
                if (thumbnailHeight == -1f) {
                    val ratio = value.height.toFloat() / value.width.toFloat()
                    thumbnailHeight = ratio * thumbnailWidth
                }
                field = value
                invalidate()
            } else if (!thumbnailsAvailable && value == null) {
                field = value
            }
        }

    // Metrics
    private val barWidth = resources.getDimensionPixelSize(ScrubBarDimens.barWidth).toFloat()
    private val scrubbingThumbRadius =
        resources.getDimensionPixelSize(ScrubBarDimens.scrubbingThumbRadius).toFloat()
    private val thumbRadius = resources.getDimensionPixelSize(ScrubBarDimens.thumbRadius).toFloat()
    private val maxThumbRadius =
        resources.getDimensionPixelSize(ScrubBarDimens.maxThumbRadius).toFloat()
    private val barRadius = barWidth / 2
    /**
     * Half of the gap cut out of the track around each marker dot. The extra full bar width leaves
     * room for the round line caps, which reach barRadius past each line end.
     */
    private val bufferGap =
        resources.getDimensionPixelSize(ScrubBarDimens.markdownGap) + barRadius * 2
    private val thumbnailWidth =
        resources.getDimensionPixelOffset(ScrubBarDimens.thumbnailWidth).toFloat()
    private val thumbnailOffset =
        resources.getDimensionPixelOffset(ScrubBarDimens.thumbnailOffset).toFloat()
    /**
     * Used as the corner radius of the rounded thumbnail drawable.
     */
    private val thumbnailPadding =
        resources.getDimensionPixelOffset(ScrubBarDimens.thumbnailCornerRadius).toFloat()

    // Colors
    @ColorInt
    private val defaultColor = ContextCompat.getColor(context, ScrubBarColors.progress)

    /**
     * Fallback color for remainingPaint, while defaultColor is the fallback for progressPaint.
     */
    @ColorInt
    private val progressColor = ContextCompat.getColor(context, ScrubBarColors.remaining)

    @ColorInt
    private val thumbColor = ContextCompat.getColor(context, ScrubBarColors.thumb)

    // Paints
    private val progressPaint = Paint().apply {
        this.style = Paint.Style.FILL
        this.strokeCap = Paint.Cap.ROUND
        this.isAntiAlias = true
        this.strokeWidth = barWidth
    }

    private val remainingPaint = Paint().apply {
        this.style = Paint.Style.FILL
        this.strokeCap = Paint.Cap.ROUND
        this.isAntiAlias = true
        this.strokeWidth = barWidth
    }

    private val bufferPaint = Paint().apply {
        this.style = Paint.Style.FILL
        this.strokeCap = Paint.Cap.ROUND
        this.isAntiAlias = true
        this.strokeWidth = barWidth
        this.color = ContextCompat.getColor(context, ScrubBarColors.buffer)
    }

    private val thumbPaint = Paint().apply {
        this.isAntiAlias = true
    }

    private val markdownPaint = Paint().apply {
        this.isAntiAlias = true
        this.color = ContextCompat.getColor(context, ScrubBarColors.markdown)
    }

    // Thumbnail fade state
    private var thumbAlpha = 0
    private var thumbScale = 0f
    private var thumbFraction = 0f
    /**
     * False blocks touch input in onTouchEvent and skips drawing both the thumb and the thumbnail.
     */
    var hasThumb = true
        set(value) {
            if (value == field) return
            field = value
            invalidate()
        }
    /**
     * -1 means the height has not yet been derived from a bitmap.
     */
    private var thumbnailHeight = -1f

    /**
     * Set from outside without invalidating; it picks the thumb radius and the fade direction on
     * the next onDraw.
     */
    var scrubbing = false

    // Markdowns
    var markdownsPercentagesList: List<Float> = emptyList()
        set(value) {
            field = value
            invalidate()
        }

    // Listener
    private var seekBarListener: SeekBar.OnSeekBarChangeListener? = null
    private var thumbnailListener: OnSeekBarAndThumbnailChangeListener? = null

    /**
     * Each attribute falls back to the current hasThumb or to a resource color. The typed array is
     * recycled only after every read.
     */
    init {
        // Read custom attributes
        val typedArray = context.obtainStyledAttributes(
            attrs,
            ResumePauseStyleable.ScrubBarWithAds,
            defStyleAttr,
            0
        )
        hasThumb = typedArray.getBoolean(
            ResumePauseStyleable.ScrubBarWithAds_hasThumb,
            hasThumb
        )

        progressPaint.color = typedArray.getColor(
            ResumePauseStyleable.ScrubBarWithAds_progressColor,
            defaultColor
        )
        remainingPaint.color = typedArray.getColor(
            ResumePauseStyleable.ScrubBarWithAds_remainingColor,
            progressColor
        )
        thumbPaint.color = typedArray.getColor(
            ResumePauseStyleable.ScrubBarWithAds_thumbColor,
            thumbColor
        )
        typedArray.recycle()

        // Listen to own events and forward them to the external listener
        super.setOnSeekBarChangeListener(this)
    }

    /**
     * The base class listener stays this view, so external listeners are reached only through the
     * forwarding overrides below.
     */
    override fun setOnSeekBarChangeListener(l: SeekBar.OnSeekBarChangeListener?) {
        // Keeps the external listener; this view stays registered with the seek bar
        this.seekBarListener = l
    }

    /** As [setOnSeekBarChangeListener]; [listener] also hears the scrub thumbnail show over the bar and go. */
    fun setOnSeekBarAndThumbnailChangeListener(listener: OnSeekBarAndThumbnailChangeListener) {
        // Registered as the plain listener too, so one object receives both the progress events
        // and the thumbnail events.
        setOnSeekBarChangeListener(listener)
        thumbnailListener = listener
    }

    /**
     * When clamping changes the value, it also moves the bar through the progress setter. The
     * SeekBar then reports the clamped value again with fromUser false.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        seekBarListener?.onProgressChanged(seekBar, clampToBufferWindow(progress), fromUser)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        seekBarListener?.onStartTrackingTouch(seekBar)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekBarListener?.onStopTrackingTouch(seekBar)
    }

    /**
     * Returning false leaves the touch unconsumed, so the bar cannot be dragged while it has no
     * thumb.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!hasThumb) return false
        return super.onTouchEvent(event)
    }

    /**
     * Clamps the progress to the buffer window, moving the seek bar back inside it when outside
     */
    private fun clampToBufferWindow(progress: Int): Int = bufferWindow?.let {
        val maxInSeconds = it.second.toInt()
        val minInSeconds = it.first.toInt()
        when {
            progress > maxInSeconds -> maxInSeconds.also { clamped -> this.progress = clamped }
            progress < minInSeconds -> minInSeconds.also { clamped -> this.progress = clamped }
            else -> progress
        }
    } ?: progress

    /**
     * Walks every ViewGroup ancestor and turns off child and padding clipping, so the thumbnail
     * drawn at a negative y stays visible. The loop stops at the first parent that is not a
     * ViewGroup.
     */
    private fun unclipParents() {
        var parent: ViewParent? = this.parent
        while (parent != null && parent is ViewGroup) {
            parent.setClipChildren(false)
            parent.setClipToPadding(false)
            parent = parent.parent
        }
    }

    /**
     * Colors one slice [startX, endX] of the track relative to the progress x. A slice that ends
     * before the progress gets progressPaint, and one that starts after it gets remainingPaint. A
     * slice that straddles the progress is split, with the played half drawn last so its round cap
     * lies over the junction.
     */
    private fun drawBaseTrack(
        canvas: Canvas,
        progressXInWidth: Float,
        startX: Float,
        endX: Float,
        centeredY: Float
    ) {
        if (endX < progressXInWidth) {
            canvas.drawLine(startX, centeredY, endX, centeredY, progressPaint)
        } else if (startX > progressXInWidth) {
            canvas.drawLine(startX, centeredY, endX, centeredY, remainingPaint)
        } else {
            canvas.drawLine(
                progressXInWidth,
                centeredY,
                endX,
                centeredY,
                remainingPaint
            )
            canvas.drawLine(
                startX,
                centeredY,
                progressXInWidth,
                centeredY,
                progressPaint
            )
        }
    }

    @Suppress("LongParameterList")
    private fun drawBufferedTrack(
        canvas: Canvas,
        progressXInWidth: Float,
        startX: Float,
        endX: Float,
        centeredY: Float,
        bufferWindowMinX: Float,
        bufferWindowMaxX: Float
    ) {
        // True when the progress is at or past the window start.
        val progressOutsideBuffer = (progressXInWidth >= bufferWindowMinX)
        val bufferRightSide = minOf(endX, bufferWindowMaxX)
        val bufferLeftSide =
            if (progressOutsideBuffer) bufferWindowMinX else progressXInWidth

        // Slice fully played. For example, with slice 10..200, progress 250 and window 50..300:
        // progressPaint covers 50..200, remainingPaint covers 10..50, and no buffer line is drawn
        // because the buffer start of 250 lies beyond the buffer end of 200.
        if (endX <= progressXInWidth) {
            val bufferLeftSide1 = if (progressOutsideBuffer) {
                progressXInWidth
            } else {
                if (progressXInWidth < bufferWindowMinX) {
                    bufferRightSide
                } else {
                    bufferWindowMinX
                }
            }

            canvas.drawLine(bufferLeftSide, centeredY, endX, centeredY, progressPaint)
            canvas.drawLine(
                minOf(startX, bufferWindowMinX),
                centeredY,
                bufferLeftSide,
                centeredY,
                remainingPaint
            )
            if (bufferLeftSide1 <= bufferRightSide) {
                canvas.drawLine(
                    bufferLeftSide1,
                    centeredY,
                    bufferRightSide,
                    centeredY,
                    bufferPaint
                )
            }
        } else if (startX > progressXInWidth) {

            // Slice fully unplayed. The buffer line is drawn only when the slice overlaps the
            // window, and remainingPaint is then drawn over the whole slice after it.
            if (startX < bufferWindowMaxX && bufferWindowMinX < endX) {
                canvas.drawLine(
                    if (progressOutsideBuffer && progressXInWidth > startX) progressXInWidth else maxOf(
                        startX,
                        bufferWindowMinX
                    ),
                    centeredY,
                    bufferRightSide,
                    centeredY,
                    bufferPaint
                )
            }

            canvas.drawLine(startX, centeredY, endX, centeredY, remainingPaint)
        } else {

            canvas.drawLine(startX, centeredY, endX, centeredY, remainingPaint)
            canvas.drawLine(
                bufferLeftSide,
                centeredY,
                progressXInWidth,
                centeredY,
                progressPaint
            )
            if (bufferWindowMinX < endX) {
                canvas.drawLine(
                    if (progressOutsideBuffer) progressXInWidth else bufferWindowMinX,
                    centeredY,
                    bufferRightSide,
                    centeredY,
                    bufferPaint
                )
            }
        }
    }

    /**
     * Markers are expected in ascending x order. Track pieces run from startX, or from the
     * previous marker plus bufferGap, up to each marker minus bufferGap, and the last marker adds
     * a piece up to endX. For example, startX 10, endX 200, markers at 80 and 150 and gap 6 give
     * pieces 10..74, 86..144 and 156..200.
     */
    private fun drawMarkdowns(
        canvas: Canvas,
        markdownsPositionsAfterProgress: List<Float>,
        startX: Float,
        endX: Float,
        centeredY: Float,
        drawProgress: (Float, Float) -> Unit
    ) {
        for ((i, mdPosition: Float) in markdownsPositionsAfterProgress.withIndex()) {
            val markdownLineStart = maxOf(startX, mdPosition - bufferGap)
            val markdownLineProgressStart = if (i == 0) {
                startX
            } else {
                val rightEdgeOfPreviousMarkdown =
                    markdownsPositionsAfterProgress[i - 1] + bufferGap
                rightEdgeOfPreviousMarkdown
            }
            drawProgress(markdownLineProgressStart, markdownLineStart)
            if (i == (markdownsPositionsAfterProgress.lastIndex)) {
                val markdownLineEnd = minOf(endX, mdPosition + bufferGap)
                val markdownLineProgressEnd = endX
                drawProgress(markdownLineEnd, markdownLineProgressEnd)
            }
            canvas.drawCircle(mdPosition, centeredY, barRadius, markdownPaint)
        }
    }

    /**
     * A present thumbnail takes precedence over the scrubbing size, so the thumb grows with the
     * fade.
     */
    private fun getCurrentThumbRadius(): Float {
        return when {
            thumbnailBitmap != null -> getScaledThumbnailThumbRadius()
            scrubbing -> scrubbingThumbRadius
            else -> thumbRadius
        }
    }

    private fun getScaledThumbnailThumbRadius(): Float {
        // For example, thumbRadius 6, maxThumbRadius 12 and fraction 0.5 give 9.
        return thumbRadius + ((maxThumbRadius - thumbRadius) * thumbFraction)
    }

    private fun drawThumb(canvas: Canvas, progressXInWidth: Float, centeredY: Float) {
        canvas.drawCircle(progressXInWidth, centeredY, getCurrentThumbRadius(), thumbPaint)
    }

    @Suppress("LongParameterList")
    private fun drawThumbnail(
        canvas: Canvas,
        startX: Float,
        endX: Float,
        progressXInWidth: Float,
        centeredY: Float
    ) {
        // The size scales with the fade. The thumbnail is centered on the thumb and shifted to
        // stay within startX..endX: a width of 200 at progress 50 with startX 10 gives xStart -50,
        // which is moved to 10.
        val width = thumbnailWidth * thumbScale
        val height = thumbnailHeight * thumbScale
        val halfWidth = width / 2
        var xStart = progressXInWidth - halfWidth
        if (xStart <= startX) {
            xStart = startX
        } else {
            if (progressXInWidth + halfWidth >= endX) {
                xStart = endX - width
            }
        }
        // Top edge of the thumbnail, placed so its bottom sits thumbnailOffset above the scrubbing
        // thumb's top. It is usually negative, which is why the parents are unclipped.
        val end = centeredY - scrubbingThumbRadius - height - thumbnailOffset
        // The rounded drawable is rebuilt on every draw, so corner radius and alpha always match
        // the current bitmap and fade.
        val drawable = RoundedBitmapDrawableFactory.create(resources, thumbnailBitmap)
        drawable.cornerRadius = thumbnailPadding
        drawable.alpha = thumbAlpha
        drawable.setBounds(
            xStart.toInt(),
            end.toInt(),
            (xStart + width).toInt(),
            (end + height).toInt()
        )
        drawable.draw(canvas)
    }

    /**
     * Maps window values to x the same way as progress. For example, inner width 400, max 200,
     * inset 10 and window 50..150 give 110..310.
     */
    private fun getBufferWindowPositions(widthWithoutThumbRadius: Float): Pair<Float, Float>? =
        bufferWindow?.let { (bufferWindowMinInSeconds: Long, bufferWindowMaxInSeconds) ->
            val startPosition =
                bufferWindowMinInSeconds.toFloat() * widthWithoutThumbRadius / max.toFloat() + scrubbingThumbRadius
            val endPosition =
                bufferWindowMaxInSeconds.toFloat() * widthWithoutThumbRadius / max.toFloat() + scrubbingThumbRadius

            startPosition to endPosition
        }

    /**
     * Markers before the progress are dropped and never drawn, and the remaining ones keep the
     * list order.
     */
    private fun getMarkdownPositionsAfterProgress(
        widthWithoutThumbRadius: Float,
        progressXInWidth: Float
    ) = markdownsPercentagesList.map { mdPercentage ->
        (mdPercentage * widthWithoutThumbRadius) + scrubbingThumbRadius
    }.filter { mdOffset ->
        mdOffset >= progressXInWidth
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The inner width excludes a scrubbingThumbRadius inset on both ends, so the largest thumb
        // fits at 0 and at max. For example, width 420 and inset 10 give 400. Progress 50 of max
        // 200 then maps to x = 10 + 100 = 110.
        val width = this.measuredWidth.toFloat()
        val height = this.measuredHeight.toFloat()
        val startX = scrubbingThumbRadius
        val endX = width - scrubbingThumbRadius
        val centeredY = height / 2
        val widthWithoutThumbRadius = width - 2 * scrubbingThumbRadius

        val progressXInWidth =
            startX + this.progress * widthWithoutThumbRadius / this.max

        // The track is split around the markdowns after the progress and shows the
        // buffer window when one is set.

        val markdownPositionsAfterProgress =
            getMarkdownPositionsAfterProgress(widthWithoutThumbRadius, progressXInWidth)
        // Shadows the property with the window's x positions, or null without a window.
        val bufferWindow = getBufferWindowPositions(widthWithoutThumbRadius)

        // With no markers after the progress, one call paints the whole track; otherwise each
        // piece between markers goes through the same choice of painter.
        if (markdownPositionsAfterProgress.isEmpty()) {
            bufferWindow?.let {
                drawBufferedTrack(
                    canvas,
                    progressXInWidth,
                    startX,
                    endX,
                    centeredY,
                    bufferWindow.first,
                    bufferWindow.second
                )
            } ?: run {
                drawBaseTrack(canvas, progressXInWidth, startX, endX, centeredY)
            }
        } else {
            drawMarkdowns(
                canvas = canvas,
                markdownsPositionsAfterProgress = markdownPositionsAfterProgress,
                startX = startX,
                endX = endX,
                centeredY = centeredY,
                drawProgress = { progressLineStart, progressLineEnd ->
                    bufferWindow?.let {
                        drawBufferedTrack(
                            canvas,
                            progressXInWidth,
                            progressLineStart,
                            progressLineEnd,
                            centeredY,
                            bufferWindow.first,
                            bufferWindow.second
                        )
                    } ?: run {
                        drawBaseTrack(
                            canvas,
                            progressXInWidth,
                            progressLineStart,
                            progressLineEnd,
                            centeredY
                        )
                    }
                }
            )
        }

        // Drawn after the track so the thumb covers the line at the progress.
        if (hasThumb) {
            drawThumb(canvas, progressXInWidth, centeredY)
        }

        // Thumbnail start
        if (hasThumb && thumbnailBitmap != null) {
            // The fade direction follows scrubbing. onFadeUpdate stores the fraction and
            // invalidates, so each fade step re-enters onDraw.
            when {
                scrubbing && thumbFader.canFadeIn() -> thumbFader.fadeIn(onFadeUpdate)
                !scrubbing && thumbFader.canFadeOut() -> thumbFader.fadeOut(onFadeUpdate)
            }
            // After scrubbing ends, the thumbnail keeps drawing while it fades out, until the
            // fader reports it faded out.
            if (scrubbing || !thumbFader.isFadedOut()) {
                drawThumbnail(
                    canvas = canvas,
                    startX = startX,
                    endX = endX,
                    progressXInWidth = progressXInWidth,
                    centeredY = centeredY
                )
            }
        }
    }

    /**
     * One fader is shared by fade-in and fade-out; onDraw queries it each frame to decide which to
     * start.
     */
    private val thumbFader = FadeAnimator()

    /**
     * Fraction 0.5 gives alpha 127, half-size thumbnail and a thumb radius halfway to
     * maxThumbRadius.
     */
    private val onFadeUpdate = { fraction: Float ->
        thumbAlpha = (255 * fraction).toInt()
        thumbScale = fraction
        thumbFraction = fraction
        invalidate()
    }

    companion object
}
