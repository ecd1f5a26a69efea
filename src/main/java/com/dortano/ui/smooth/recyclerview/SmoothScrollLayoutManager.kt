package com.dortano.ui.smooth.recyclerview

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.dortano.ui.smooth.recyclerview.transform.ItemTransformer
import kotlin.math.abs

/**
 * Lays a smooth scroll view's items out one a page (each as long as the view) in its [orientation],
 * the current one in place ([alignment]); a scroll comes to rest on an item (snapping). Its
 * [scrollCallback] hears the list leave its current item ([ScrollCallback.onScrollEnd]: the item's
 * time ends), each step of a scroll (where the current item is, in items from its place) and the
 * list come to rest on an item ([ScrollCallback.onScrollStart]: the item's time starts), then
 * whether that item is another one. [setOffscreenItems] items either side are kept laid out
 * ([screenDimension] long each before any is laid out); the [ItemTransformer] is told where each
 * laid out item is.
 */
class SmoothScrollLayoutManager(
    context: Context,
    private val scrollCallback: ScrollCallback,
    orientation: Orientation,
    private val alignment: Alignment,
    private val screenDimension: Int,
) : LinearLayoutManager(context, if (orientation == Orientation.HORIZONTAL) HORIZONTAL else VERTICAL, false) {

    interface ScrollCallback {
        fun onScrollStart()

        fun onCurrentItemSettled()

        fun onScrollEnd()

        fun onCurrentItemChanged()

        fun onScroll(currentViewPosition: Float)

        fun onBoundReachedChanged(isBoundReached: Boolean)
    }

    private val snapHelper = PagerSnapHelper()
    private var currentPosition = 0
    private var itemTransformer: ItemTransformer? = null
    private var offscreenItems = 0
    private var scrollEnabled = true
    private var moving = false
    private var boundReached = false

    fun getCurrentPosition(): Int = currentPosition

    /** The item nearest the current item's place now: where a scroll comes to rest. */
    fun getNextPosition(): Int = (0 until childCount).mapNotNull { getChildAt(it) }.minByOrNull { abs(offsetOf(it)) }?.let(::getPosition) ?: currentPosition

    fun setItemTransformer(itemTransformer: ItemTransformer?) {
        this.itemTransformer = itemTransformer
        transformItems()
    }

    fun setOffscreenItems(amount: Int) {
        offscreenItems = amount
        requestLayout()
    }

    fun setHorizontalScrollEnabled(enable: Boolean) {
        scrollEnabled = enable
    }

    /** A fling while scrolling is off goes nowhere. */
    fun isFlingDisallowed(velocityX: Int, velocityY: Int): Boolean = !scrollEnabled

    /** The snapping takes the fling to its item; nothing more to do here. */
    fun onFling(velocityX: Int, velocityY: Int) = Unit

    fun onFlingFailed() = Unit

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        if (view.onFlingListener == null) snapHelper.attachToRecyclerView(view)
    }

    override fun canScrollHorizontally(): Boolean = scrollEnabled && super.canScrollHorizontally()

    override fun canScrollVertically(): Boolean = scrollEnabled && super.canScrollVertically()

    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        val extra = offscreenItems * (getChildAt(0)?.let(::lengthOf) ?: screenDimension)
        extraLayoutSpace[0] = extra
        extraLayoutSpace[1] = extra
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        transformItems()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int =
        super.scrollHorizontallyBy(dx, recycler, state).also { onScrolled() }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int =
        super.scrollVerticallyBy(dy, recycler, state).also { onScrolled() }

    override fun scrollToPosition(position: Int) {
        currentPosition = position
        super.scrollToPosition(position)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state != RecyclerView.SCROLL_STATE_IDLE && !moving) {
            moving = true
            scrollCallback.onScrollEnd()
        } else if (state == RecyclerView.SCROLL_STATE_IDLE && moving) {
            moving = false
            val previous = currentPosition
            currentPosition = getNextPosition()
            scrollCallback.onScrollStart()
            if (currentPosition != previous) scrollCallback.onCurrentItemChanged() else scrollCallback.onCurrentItemSettled()
        }
    }

    private fun onScrolled() {
        transformItems()
        findViewByPosition(currentPosition)?.let { scrollCallback.onScroll(offsetOf(it)) }
        val atBound = findFirstCompletelyVisibleItemPosition() == 0 || findLastCompletelyVisibleItemPosition() == itemCount - 1
        if (atBound != boundReached) {
            boundReached = atBound
            scrollCallback.onBoundReachedChanged(atBound)
        }
    }

    private fun transformItems() {
        val transformer = itemTransformer ?: return
        for (index in 0 until childCount) getChildAt(index)?.let { transformer.transformItem(it, offsetOf(it)) }
    }

    /** Where [item] is from the current item's place, in items ([alignment]: the middle of the view). */
    private fun offsetOf(item: View): Float {
        val length = lengthOf(item).takeIf { it > 0 } ?: return 0f
        val middle = if (orientation == HORIZONTAL) (getDecoratedLeft(item) + getDecoratedRight(item)) / 2f else (getDecoratedTop(item) + getDecoratedBottom(item)) / 2f
        val place = if (orientation == HORIZONTAL) width / 2f else height / 2f
        return (middle - place) / length
    }

    private fun lengthOf(item: View) = if (orientation == HORIZONTAL) item.width else item.height
}
