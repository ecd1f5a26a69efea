/*
 * Horizontal list that scrolls one schedule item at a time. Its layout manager slows finger drags
 * to 40 percent and sends smooth scrolls through a slower scroller that lands the target at the
 * start edge. The snap helper turns each fling into a move of at most one item from the first
 * visible position. scrollToPosition and smooth scrolling both align the target to the start.
 */
package com.dortano.feature.channels.ui.views.selected

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper

class SelectedChannelScheduleRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs) {
    init {
        // scrollToPosition casts layoutManager to this type, so replacing it with another type makes it throw.
        layoutManager = ScrollSpeedLayoutManager(this.context)
        SnapPositionHelper().attachToRecyclerView(this)
    }

    // Jumps to the position and aligns it to the start.
    override fun scrollToPosition(position: Int) {
        (layoutManager as ScrollSpeedLayoutManager).scrollToPositionWithOffset(position, 0)
    }

    // Slow down the speed when programmatically scrolling.
    private class PositionSmoothScroller(context: Context, position: Int) : LinearSmoothScroller(context) {

        init {
            targetPosition = position
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Milliseconds per pixel, three times the LinearSmoothScroller default of 25 per inch.
            // At 480 dpi this gives about 0.16 ms per pixel, so 1000 px take about 156 ms.
            return 75f / displayMetrics.densityDpi
        }

        override fun getHorizontalSnapPreference(): Int {
            // Aligns the target to the start edge, like the offset 0 used by scrollToPosition.
            return SNAP_TO_START
        }
    }

    // Slow down the speed while the user drags.
    private inner class ScrollSpeedLayoutManager(context: Context) :
        LinearLayoutManager(context, HORIZONTAL, false) {
        override fun scrollHorizontallyBy(
            dx: Int,
            recycler: Recycler,
            state: State
        ): Int {
            // Only finger drags are scaled; flings and smooth scrolls pass dx through unchanged.
            // Truncation means dx 25 becomes 10 and dx 2 becomes 0.
            val distance = if (scrollState == SCROLL_STATE_DRAGGING) (dx * 0.4f).toInt() else dx
            return super.scrollHorizontallyBy(distance, recycler, state)
        }

        override fun smoothScrollToPosition(
            recyclerView: RecyclerView,
            state: State,
            position: Int
        ) {
            // The layout state is not used; the target position alone drives the scroller.
            val linearSmoothScroller =
                PositionSmoothScroller(recyclerView.context, position)
            startSmoothScroll(linearSmoothScroller)
        }
    }

    private class SnapPositionHelper: LinearSnapHelper() {
        override fun findTargetSnapPosition(
            layoutManager: LayoutManager,
            velocityX: Int,
            velocityY: Int
        ): Int {
            val itemCount = layoutManager.itemCount
            if (itemCount == 0) return RecyclerView.NO_POSITION

            val currentView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
            val firstVisible = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

            // With first visible item 3, a positive velocity gives 4, a negative one gives 3, and
            // zero keeps whichever item findSnapView chose.
            val target = when {
                velocityX < 0 -> firstVisible // previous
                velocityX > 0 -> firstVisible + 1 // next
                else -> layoutManager.getPosition(currentView)
            }

            if (target == RecyclerView.NO_POSITION) {
                return RecyclerView.NO_POSITION
            }
            return target
        }
    }

    companion object

}
