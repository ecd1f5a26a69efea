/*
 * Decides, touch by touch, whether the nearest ViewPager2 ancestor may intercept a gesture its
 * first child could scroll. onInterceptTouchEvent passes each event to handleTouchEvent, which
 * reads the pager's orientation and does nothing if the child cannot scroll along it. Otherwise it
 * blocks interception on ACTION_DOWN, then, once a move passes the touch slop, allows or blocks it
 * by the dominant axis and whether the child can still move. initialX and initialY keep the down
 * position between events.
 */
package com.dortano.player.ui.nba.rail

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

/**
 * Keeps touch gestures for its first child while that child can scroll along the
 * orientation of the enclosing ViewPager2, and releases them to the parent otherwise.
 */
class NestedScrollableHost(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Orientation 0 checks horizontal and 1 vertical scrolling; the sign is flipped, so a delta of
     * 12f asks canScrollHorizontally(-1). A missing child counts as unable to scroll.
     */
    private fun canScrollInDirection(orientation: Int, delta: Float) = when (orientation) {
        0 -> getChild()?.canScrollHorizontally(-sign(delta).toInt()) ?: false
        1 -> getChild()?.canScrollVertically(-sign(delta).toInt()) ?: false
        else -> throw IllegalArgumentException()
    }

    private var initialX = 0f
    private var initialY = 0f

    private fun handleTouchEvent(e: MotionEvent) {
        val parentViewPager = getParentViewPager() ?: return
        val orthogonalOrientation = parentViewPager.orientation

        // Probing both signs returns early when the child cannot scroll at all along the pager's
        // orientation, leaving the parent's interception untouched.
        if (!canScrollInDirection(orthogonalOrientation, -1f) &&
            !canScrollInDirection(orthogonalOrientation, 1f)
        ) return

        if (e.action == MotionEvent.ACTION_DOWN) {
            initialX = e.x
            initialY = e.y
            // Claims the gesture from the start, before its direction is known.
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (e.action == MotionEvent.ACTION_MOVE) {
            val dx = e.x - initialX
            val dy = e.y - initialY

            // The other axis: pager orientation 0 maps to 1, anything else to 0.
            val parallelOrientation = if (orthogonalOrientation == 0) 1 else 0

            // Movement along the pager's orientation is halved, so with orientation 0, dx 30 and
            // dy 20 give 15 against 20, and the diagonal goes to the parent.
            val scaledDx = abs(dx) * if (parallelOrientation == 1) .5f else 1f
            val scaledDy = abs(dy) * if (parallelOrientation == 0) .5f else 1f

            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                // The dominant axis is 1 when scaledDy exceeds scaledDx, else 0, so ties count as
                // 0.
                if (parallelOrientation == if (scaledDy > scaledDx) 1 else 0) {
                    // Parallel scroll claimed by parent - release the carousel.
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // Orthogonal scroll - claim it for the carousel only if it can move.
                    val orthogonalDelta = if (parallelOrientation != 0) dx else dy
                    if (canScrollInDirection(orthogonalOrientation, orthogonalDelta)) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        // Carousel is at its edge - hand off to parent immediately.
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }

    private fun getChild(): View? = if (childCount > 0) getChildAt(0) else null

    /**
     * Walks up the parents until a ViewPager2 is found, returning null if the chain ends first.
     */
    private fun getParentViewPager(): ViewPager2? {
        var v: View? = parent as? View
        while (v != null && v !is ViewPager2) {
            v = v.parent as? View
        }
        return v as? ViewPager2
    }

    /**
     * Only observes events to steer the parent; the return value is FrameLayout's own.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleTouchEvent(e)
        return super.onInterceptTouchEvent(e)
    }
}
