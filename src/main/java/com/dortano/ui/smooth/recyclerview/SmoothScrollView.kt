/*
 * A RecyclerView subclass that reads orientation and alignment from its XML attributes, builds a
 * SmoothScrollLayoutManager from them and relays that manager's scroll callbacks to registered
 * listeners. The manager reports events through the inner ScrollBridge, which looks up the view
 * holder at the current (and, while scrolling, next) position and notifies scroll-state listeners
 * and item-changed listeners. When the current position has no laid-out view yet, item-changed
 * dispatch re-posts itself to retry later, and a scroll end cancels that pending retry. Both
 * listener lists are created in initAttributes before the layout manager is installed, so they
 * exist before any callback can arrive.
 */
package com.dortano.ui.smooth.recyclerview

import android.content.Context
import android.util.AttributeSet
import com.dortano.core.info.ConfigurationInfo
import com.dortano.ui.core.util.ScreenUtils
import com.dortano.ui.smooth.recyclerview.transform.ItemTransformer

class SmoothScrollView constructor(context: Context, attrs: AttributeSet) :
    BaseRecyclerView(context, attrs) {

    companion object {
        /**
         * Used as the fallback when the attribute is absent; it is mapped back with values()[...],
         * so any stored int must be a valid ordinal.
         */
        private val defaultOrientation = com.dortano.ui.smooth.recyclerview.Orientation.HORIZONTAL.ordinal
        private val defaultAlignment = Alignment.CENTER.ordinal
    }

    /**
     * Re-runs dispatchCurrentItemChanged, which removes queued copies first, so at most one retry
     * stays pending.
     */
    private val settleRunnable = Runnable { dispatchCurrentItemChanged() }

    lateinit var layoutManager: SmoothScrollLayoutManager

    private lateinit var scrollStateChangeListeners: MutableList<OnScrollStateChangeListener>

    private lateinit var onItemChangedListeners: MutableList<OnItemChangedListener>

    /**
     * Captured once at construction; if the view started as OVER_SCROLL_NEVER,
     * onBoundReachedChanged never touches overScrollMode.
     */
    private var overScrollEnabled: Boolean = false

    /**
     * Declared above the init block, so Kotlin initializes it before initAttributes passes its
     * configuration to ScreenUtils.resolveDimension.
     */
    var deviceConfigurationInfo: ConfigurationInfo = ConfigurationInfo(context)

    init {
        initAttributes(attrs)
    }

    /**
     * Read from the layout manager each time; nothing is cached here.
     */
    val currentItem: Int
        get() = layoutManager.getCurrentPosition()

    private fun initAttributes(attrs: AttributeSet?) {
        scrollStateChangeListeners = mutableListOf()
        onItemChangedListeners = mutableListOf()

        var orientation = defaultOrientation
        var alignment = defaultAlignment

        // Obtain custom attributes
        if (attrs != null) {
            // The typed array is recycled right after the two reads.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SmoothScrollView)
            orientation = typedArray.getInt(R.styleable.SmoothScrollView_orientation, orientation)
            alignment = typedArray.getInt(R.styleable.SmoothScrollView_alignment, alignment)
            typedArray.recycle()
        }

        // The overscroll effect is only toggled at the list bounds when it hasn't been disabled
        overScrollEnabled = overScrollMode != OVER_SCROLL_NEVER

        // As an inner class it reads this view's listener lists and layoutManager directly.
        val scrollBridge = ScrollBridge()
        // The ordinals are turned back into enums by index, so an XML value outside either enum's
        // range throws here.
        val layoutManager =
            SmoothScrollLayoutManager(
                context,
                scrollBridge,
                com.dortano.ui.smooth.recyclerview.Orientation.values()[orientation],
                Alignment.values()[alignment],
                ScreenUtils.resolveDimension(context, deviceConfigurationInfo.configuration()),
            )
        // Kept in a typed field so forwarding methods need no cast; the override of
        // setLayoutManager rejects any other manager type.
        this.layoutManager = layoutManager
        setLayoutManager(layoutManager)
    }

    /**
     * Returns early with no listeners; otherwise a missing view holder means the item is not laid
     * out yet, so it posts settleRunnable and retries. Example: scrollToPosition(7) may dispatch
     * before layout, so the first call posts and the retry finds the holder.
     */
    private fun dispatchCurrentItemChanged() {
        removeCallbacks(settleRunnable)

        if (onItemChangedListeners.isEmpty()) {
            return
        }

        val currentItem = layoutManager.getCurrentPosition()
        val viewHolder = findViewHolderForPosition(currentItem)

        if (viewHolder != null) {
            notifyItemChangedListeners(viewHolder, currentItem)
        } else {
            post(settleRunnable)
        }
    }

    /**
     * Listeners run in registration order.
     */
    private fun notifyItemChangedListeners(viewHolder: ViewHolder, currentItem: Int) {
        onItemChangedListeners.forEach { it.onItemChanged(viewHolder, currentItem) }
    }

    private fun notifyScrollPositionChanged(
        currentViewPosition: Float,
        current: Int,
        newCurrent: Int,
        viewHolder: ViewHolder,
        newViewHolder: ViewHolder,
    ) {
        scrollStateChangeListeners.forEach {
            it.onScrollPositionChanged(
                currentViewPosition,
                current,
                newCurrent,
                viewHolder,
                newViewHolder,
            )
        }
    }

    private fun notifyScrollStarted(viewHolder: ViewHolder, adapterPosition: Int) {
        scrollStateChangeListeners.forEach { it.onScrollStarted(viewHolder, adapterPosition) }
    }

    private fun notifyScrollEnded(viewHolder: ViewHolder, adapterPosition: Int) {
        scrollStateChangeListeners.forEach { it.onScrollEnded(viewHolder, adapterPosition) }
    }

    /**
     * No duplicate check, so a listener added twice is called twice per event.
     */
    fun addScrollStateChangeListener(scrollStateChangeListener: OnScrollStateChangeListener) {
        scrollStateChangeListeners.add(scrollStateChangeListener)
    }

    fun addOnItemChangedListener(onItemChangedListener: OnItemChangedListener) {
        onItemChangedListeners.add(onItemChangedListener)
    }

    /**
     * Returns null when the position has no view laid out. Callers then skip notifying.
     */
    override fun findViewHolderForPosition(position: Int): ViewHolder? {
        // Only views the layout manager currently holds count, so off-screen positions yield null.
        val view = layoutManager.findViewByPosition(position)
        return if (view != null) getChildViewHolder(view) else null
    }

    /**
     * The layout manager can veto a fling before super runs; a veto returns false without calling
     * onFlingFailed.
     */
    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        if (layoutManager.isFlingDisallowed(velocityX, velocityY)) {
            return false
        }

        val result = super.fling(velocityX, velocityY)

        if (result) {
            // The manager is told whether the fling started, so it can react to the velocities or
            // recover from a failed fling.
            layoutManager.onFling(velocityX, velocityY)
        } else {
            layoutManager.onFlingFailed()
        }

        return result
    }

    /**
     * Sets whether swiping the scroll view scrolls the list horizontally.
     */
    fun setHorizontalScrollEnabled(enable: Boolean) {
        layoutManager.setHorizontalScrollEnabled(enable)
    }

    fun setItemTransformer(itemTransformer: ItemTransformer?) {
        layoutManager.setItemTransformer(itemTransformer)
    }

    /**
     * Any other type, including null, throws with the string resource message, since null !is
     * SmoothScrollLayoutManager is true.
     */
    override fun setLayoutManager(layoutManager: LayoutManager?) {
        if (layoutManager !is SmoothScrollLayoutManager) {
            throw IllegalArgumentException(context.getString(R.string.smooth_scroll_view_layout_manager_error))
        }

        super.setLayoutManager(layoutManager)
    }

    /**
     * Sets the number of offscreen items.
     */
    fun setOffscreenItems(amount: Int) {
        layoutManager.setOffscreenItems(amount)
    }

    override fun scrollToPosition(position: Int) {
        // Read before super scrolls so the old and requested positions can be compared. Example:
        // at item 3, scrollToPosition(3) dispatches nothing; scrollToPosition(7) dispatches.
        val previousItem = layoutManager.getCurrentPosition()
        super.scrollToPosition(position)

        if (previousItem != position) {
            dispatchCurrentItemChanged()
        }
    }

    interface OnItemChangedListener {
        fun onItemChanged(viewHolder: ViewHolder, adapterPosition: Int)
    }

    interface OnScrollStateChangeListener {
        fun onScrollStarted(currentItemHolder: ViewHolder, adapterPosition: Int)

        fun onScrollPositionChanged(
            scrollPosition: Float,
            currentPosition: Int,
            newPosition: Int,
            currentHolder: ViewHolder,
            newCurrentHolder: ViewHolder,
        )

        fun onScrollEnded(currentItemHolder: ViewHolder, adapterPosition: Int)
    }

    inner class ScrollBridge : SmoothScrollLayoutManager.ScrollCallback {
        override fun onScrollStart() {
            // Both kinds of listener are served here, so the holder lookup is skipped only when
            // both lists are empty.
            if (onItemChangedListeners.isEmpty() && scrollStateChangeListeners.isEmpty()) {
                return
            }

            val currentItem = layoutManager.getCurrentPosition()
            val viewHolder = findViewHolderForPosition(currentItem)

            if (viewHolder != null) {
                notifyScrollStarted(viewHolder, currentItem)
                // Item-changed listeners also hear about the starting item at scroll start.
                notifyItemChangedListeners(viewHolder, currentItem)
            }
        }

        /**
         * Settling and a current-item change share one dispatch path, including its retry.
         */
        override fun onCurrentItemSettled() = dispatchCurrentItemChanged()

        override fun onScrollEnd() {
            // Cancels any queued item-changed retry; item-changed listeners are not notified at
            // scroll end.
            removeCallbacks(settleRunnable)

            if (scrollStateChangeListeners.isEmpty()) {
                return
            }

            val currentItem = layoutManager.getCurrentPosition()
            val currentItemHolder = findViewHolderForPosition(currentItem)

            if (currentItemHolder != null) {
                notifyScrollEnded(currentItemHolder, currentItem)
            }
        }

        override fun onCurrentItemChanged() = dispatchCurrentItemChanged()

        override fun onScroll(currentViewPosition: Float) {
            if (scrollStateChangeListeners.isEmpty()) {
                return
            }

            val current = currentItem
            // Reports only while the next position differs from the current one and both views are
            // laid out. Example: dragging from item 2 towards 3 passes 2, 3 and the manager's
            // position value.
            val newCurrent = layoutManager.getNextPosition()

            if (current != newCurrent) {
                val currentViewHolder = findViewHolderForPosition(current)
                val newCurrentViewHolder = findViewHolderForPosition(newCurrent)

                if (currentViewHolder != null && newCurrentViewHolder != null) {
                    notifyScrollPositionChanged(
                        currentViewPosition,
                        current,
                        newCurrent,
                        currentViewHolder,
                        newCurrentViewHolder,
                    )
                }
            }
        }

        override fun onBoundReachedChanged(isBoundReached: Boolean) {
            // Toggles only between ALWAYS and NEVER, so after the first call the mode set at
            // construction is no longer kept.
            if (!overScrollEnabled) return

            // Only show the overscroll effect once a bound of the list has been reached
            overScrollMode = if (isBoundReached) {
                OVER_SCROLL_ALWAYS
            } else {
                OVER_SCROLL_NEVER
            }
        }
    }
}
