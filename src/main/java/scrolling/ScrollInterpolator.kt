package scrolling

import android.view.animation.Interpolator

/** Eases a programmatic scroll out: fast at first, slowing to a stop (quintic ease-out). */
class ScrollInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float {
        val t = input - 1f
        return t * t * t * t * t + 1f
    }
}
