package animation

import android.animation.ValueAnimator

/**
 * Drives a fade between 0 (out) and 1 (in), handing each step's fraction to the caller's update.
 * A fade that is under way is reversed from where it stands.
 */
class FadeAnimator(private val durationMs: Long = DEFAULT_DURATION_MS) {

    private enum class Direction { IN, OUT }

    private var fraction = 0f
    private var direction = Direction.OUT
    private var animator: ValueAnimator? = null

    /** False once it is fading in or fully in. */
    fun canFadeIn(): Boolean = direction == Direction.OUT

    /** False once it is fading out or fully out. */
    fun canFadeOut(): Boolean = direction == Direction.IN

    /** Out and no fade running. */
    fun isFadedOut(): Boolean = direction == Direction.OUT && fraction == 0f && animator?.isRunning != true

    fun fadeIn(onUpdate: (Float) -> Unit) = fadeTo(Direction.IN, 1f, onUpdate)

    fun fadeOut(onUpdate: (Float) -> Unit) = fadeTo(Direction.OUT, 0f, onUpdate)

    private fun fadeTo(target: Direction, end: Float, onUpdate: (Float) -> Unit) {
        direction = target
        animator?.cancel()
        val start = fraction
        animator = ValueAnimator.ofFloat(start, end).apply {
            duration = (durationMs * kotlin.math.abs(end - start)).toLong()
            addUpdateListener {
                fraction = it.animatedValue as Float
                onUpdate(fraction)
            }
            start()
        }
    }

    private companion object {
        const val DEFAULT_DURATION_MS = 200L
    }
}
