/*
 * Wraps child views so that a press shrinks the whole container, and the click callback runs only
 * after the container grows back. Each added child gets a touch listener that sends events into
 * handleTouchEvent. So does the container itself, when the touchOnSelf attribute is set and a
 * click listener is given. Down starts the scale-down animator; up or cancel starts the scale-up
 * animator, chained after scale-down if that is still running. Both animators also drive a
 * progress value that is passed to registered progress listeners.
 */
package com.dortano.ui.core.components

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.addListener
import com.dortano.ui.core.Attrs

/**
 * Helper to be used as a container in which one substitutes a behavior of a click on a view to a "dip" into the view, which briefly shrinks it.
 * The actual onClick action is performed after the view is scaled up to its original size.
 */
class ScaledClickContainer(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    /**
     * The animator callbacks read these lists when they fire, so listeners added later still get
     * notified, including after createAnimators rebuilds the animators.
     */
    private val scaleDownStartListeners = mutableListOf<() -> Unit>()
    private val scaleUpStartListeners = mutableListOf<() -> Unit>()
    private val scaleProgressListeners = mutableListOf<(Float) -> Unit>()
    private lateinit var scaleDownAnimator: Animator
    private lateinit var scaleUpAnimator: Animator
    private var onClickAction: (() -> Unit)? = null
    private var onClickCanceled: (() -> Unit)? = null

    private var touchOnSelf = false
    /**
     * Holds the last view whose touch listener fired. ACTION_UP tests the release point against
     * this view, because event coordinates are local to it.
     */
    private var touchedView: View = this
    private var scaleAnimationEnabled = true

    /**
     * size after animation, 1.0 means 100% size
     */
    var scaleDownRatio = 0.95f
        set(value) {
            field = value
            // Both animators are rebuilt because the target ratio is fixed into the ObjectAnimator
            // values when they are created. Durations carry over, since the builders read the
            // current duration fields.
            createAnimators()
        }

    /**
     * the length of animation from full size to [scaleDownRatio] size, in milliseconds
     */
    var scaleDownAnimationDuration: Long = 150L
        set(value) {
            field = value
            // Needs the animators to exist already. initAttributes assigns scaleDownRatio first,
            // and its setter creates them before this runs.
            scaleDownAnimator.duration = value
        }

    /**
     * the length of animation from [scaleDownRatio] size to full size, in milliseconds
     */
    var scaleUpAnimationDuration: Long = 150L
        set(value) {
            field = value
            scaleUpAnimator.duration = value
        }

    init {
        // Passes 0 as the default style attribute.
        initAttributes(context, attrs, 0)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun attachTouchListener(view: View) {
        view.setOnTouchListener { touched, event ->
            touchedView = touched
            handleTouchEvent(event)
        }
    }

    /**
     * Returning true claims the gesture, so the following up or cancel events reach this listener.
     */
    private fun startPressAnimation(): Boolean {
        isPressed = true
        scaleDownAnimator.start()
        return true
    }

    private fun endPressAnimation(inside: Boolean): Boolean {
        // the click action only runs when released inside, once the view is scaled back up
        val scaleUpAnimator = scaleUpAnimator
        scaleUpAnimator.addListener(
            onEnd = {
                isPressed = false
                if (inside) {
                    scaleUpAnimator.removeAllListeners()
                    onClickAction?.invoke()
                }
            },
        )
        // A release before the shrink finishes makes the scale-up wait for it. For example, a
        // release at 60 ms of a 150 ms scale-down starts the scale-up at 150 ms.
        if (scaleDownAnimator.isRunning) {
            scaleDownAnimator.addListener(
                onEnd = {
                    scaleDownAnimator.removeAllListeners()
                    scaleUpAnimator.start()
                },
            )
        } else {
            scaleUpAnimator.start()
        }
        return true
    }

    private fun createAnimators() {
        scaleDownAnimator = createScaleDownAnimator()
        scaleUpAnimator = createScaleUpAnimator()
    }

    private fun createScaleDownAnimator(): Animator {
        val scaleDownX = ObjectAnimator.ofFloat(this, SCALE_X, scaleDownRatio)
        val scaleDownY = ObjectAnimator.ofFloat(this, SCALE_Y, scaleDownRatio)
        // Progress runs from 0 to 1 while shrinking and from 1 to 0 while growing, so listeners
        // see 1 at the fully pressed size in both directions.
        val scaleProgressAnimator = ValueAnimator.ofFloat(
            0f,
            1f,
        ).apply {
            addUpdateListener { animator ->
                scaleProgressListeners.forEach { it(animator.animatedValue as Float) }
            }
            // The start listeners fire when the set starts, that is, on the press.
            addListener(
                onStart = { scaleDownStartListeners.forEach { listener -> listener() } },
            )
        }
        return AnimatorSet().apply {
            // The duration set on the AnimatorSet applies to all three child animators.
            duration = scaleDownAnimationDuration
            playTogether(scaleDownX, scaleDownY, scaleProgressAnimator)
        }
    }

    private fun createScaleUpAnimator(): Animator {
        val scaleUpX = ObjectAnimator.ofFloat(this, SCALE_X, 1f)
        val scaleUpY = ObjectAnimator.ofFloat(this, SCALE_Y, 1f)
        val scaleProgressAnimation = ValueAnimator.ofFloat(
            1f,
            0f,
        ).apply {
            addUpdateListener { animator ->
                scaleProgressListeners.forEach { it(animator.animatedValue as Float) }
            }
            // The start listeners fire on release or cancel, when the scale-up set starts.
            addListener(
                onStart = { scaleUpStartListeners.forEach { listener -> listener() } },
            )
        }
        return AnimatorSet().apply {
            duration = scaleUpAnimationDuration
            playTogether(scaleUpX, scaleUpY, scaleProgressAnimation)
        }
    }

    private fun handleTouchEvent(event: MotionEvent): Boolean {
        return when {
            // When disabled or with animation off, the event falls back to the container's own
            // ConstraintLayout touch handling, even when it came through a child's listener.
            !isEnabled || !scaleAnimationEnabled -> super.onTouchEvent(event)
            else -> when (event.action) {
                MotionEvent.ACTION_DOWN -> startPressAnimation()
                // A release outside the touched view still scales the container back up, but
                // passes false, so no click action runs.
                MotionEvent.ACTION_UP -> endPressAnimation(event.isPointInView(touchedView))
                MotionEvent.ACTION_CANCEL -> {
                    // Cancel notifies before scaling back up, and that scale-up never triggers the
                    // click.
                    onClickCanceled?.invoke()
                    endPressAnimation(false)
                }
                else -> super.onTouchEvent(event)
            }
        }
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?, default: Int) {
        context.obtainStyledAttributes(
            attrs,
            Attrs.ScaledClickContainer,
            default,
            0,
        ).apply {
            // Each attribute falls back to the current field value when it is absent.
            touchOnSelf = getBoolean(Attrs.ScaledClickContainer_touchOnSelf, touchOnSelf)
            // This line must come before the duration lines, because its setter calls
            // createAnimators and the duration setters write to the lateinit animators.
            scaleDownRatio = getFloat(Attrs.ScaledClickContainer_scaleDownRatio, scaleDownRatio)
            // Durations are read as Int and widened to Long.
            scaleDownAnimationDuration = getInt(Attrs.ScaledClickContainer_scaleDownAnimationDuration, scaleDownAnimationDuration.toInt()).toLong()
            scaleUpAnimationDuration = getInt(Attrs.ScaledClickContainer_scaleUpAnimationDuration, scaleUpAnimationDuration.toInt()).toLong()
        }.recycle()
        // Builds the animators again once all attributes are applied.
        createAnimators()
    }

    /**
     * Event x and y are local to the touched view, so they are compared against a rect of that
     * view's own size. With width 200 and x 50, the point falls inside. The right and
     * bottom edges count as outside.
     */
    private fun MotionEvent.isPointInView(view: View) = Rect(
        0,
        0,
        view.width,
        view.height,
    ).contains(
        x.toInt(),
        y.toInt(),
    )

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        // Every child added, whether inflated or added in code, gets the scaling touch listener.
        attachTouchListener(child)
    }

    fun addScaleProgressListener(listener: (Float) -> Unit) {
        scaleProgressListeners.add(listener)
    }

    fun addScaleDownStartListener(listener: () -> Unit) {
        scaleDownStartListeners.add(listener)
    }

    fun addScaleUpStartListener(listener: () -> Unit) {
        scaleUpStartListeners.add(listener)
    }

    fun setOnClickCanceledListener(onClickCanceledListener: (() -> Unit)?) {
        onClickCanceled = onClickCanceledListener
    }

    override fun setOnClickListener(onClickListener: OnClickListener?) {
        super.setOnClickListener(onClickListener)
        // Wraps the listener so the click runs with this container as the clicked view once the
        // scale-up ends. A null listener clears the action.
        onClickAction = onClickListener?.let { { it.onClick(this) } }
        if (touchOnSelf) {
            // only handle touches on the container itself when enabled by the attribute
            attachTouchListener(this)
        }
    }

    /**
     * While this is false, handleTouchEvent skips the animation and click routing for every later
     * event.
     */
    fun setScaleAnimationEnabled(enabled: Boolean) {
        scaleAnimationEnabled = enabled
    }

    companion object
}
