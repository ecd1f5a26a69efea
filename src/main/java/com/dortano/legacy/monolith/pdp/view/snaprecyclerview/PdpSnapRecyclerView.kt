package com.dortano.legacy.monolith.pdp.view.snaprecyclerview

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dortano.ui.core.GestureListenerAdapter
import pdparea.FlingListener
import pdparea.PdpArea
import snapscroll.HeroSmoothScroller
import swipe.SwipeDetector
import swipe.SwipeDirection

public class PdpSnapRecyclerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : EpoxyRecyclerView(context, attributeSet, defStyleAttr) {

    private val smoothScroller: HeroSmoothScroller = HeroSmoothScroller(context)

    // Where the current touch gesture started
    private var touchOrigin = Point(0, 0)

    // Scrolling down is enabled by default
    private var scrollDownEnabled: Boolean = true

    // Set after a released swipe that did not notify the fling listener
    private var hasDownSwipe: Boolean = false

    private var pdpArea: PdpArea = PdpArea.HERO

    // Resets the smooth scrolling state once scrolling has stopped
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        // Idle after an ordinary scroll changes nothing; only the end of a smooth scroll also
        // clears hasDownSwipe.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // if it is in SCROLL_STATE_IDLE and smoothScrolling is enabled
            // the listener should be removed, and smoothScrolling should be disabled.
            if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                smoothScrolling
            ) {
                recyclerView.removeOnScrollListener(this)
                smoothScrolling = false

                hasDownSwipe = false
            }
        }
    }

    // Use this to detect fling gestures
    private var flingDetector: GestureDetector? = null
    private var flingListener: FlingListener? = null

    // True while a scroll started by smoothScrollToPosition is running; touches are consumed meanwhile
    private var smoothScrolling: Boolean = false

    // Subtracted from the hero height when checking whether the hero is within the viewport
    private var heroMargin: Float = 0f

    init {
        itemAnimator = null
    }

    /**
     * The flag is set and the listener added before the scroll starts, so the idle state at its
     * end is observed and clears the flag. The listener then removes itself.
     */
    override fun smoothScrollToPosition(position: Int) {
        smoothScroller.targetPosition = position
        smoothScrolling = true

        this.addOnScrollListener(scrollListener)

        layoutManager?.startSmoothScroll(smoothScroller)
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        // During a smooth scroll every event is intercepted and then consumed by onTouchEvent, so
        // touches cannot interrupt it.
        if (smoothScrolling || e == null) {
            return true
        } else if (pdpArea == PdpArea.COLLECTIONS) {
            if (MotionEvent.ACTION_DOWN == e.actionMasked) {
                touchOrigin = Point(e.x.toInt(), e.y.toInt())
            }
            // In the collections area the fling detector decides interception once a fling
            // listener is set.
            flingDetector?.let { gestureDetector ->
                return gestureDetector.onTouchEvent(e)
            }
            return super.onInterceptTouchEvent(e)
        }

        if (MotionEvent.ACTION_DOWN == e.actionMasked) {
            touchOrigin = Point(e.x.toInt(), e.y.toInt())
        }

        val action = e.actionMasked
        val swipeDirection = SwipeDetector.detectDirection(touchOrigin, Point(e.x.toInt(), e.y.toInt()))

        // ACTION_DOWN always reaches super so RecyclerView sees the gesture start. Upward swipes
        // may be intercepted, and any other movement is left to the children.
        if (swipeDirection == SwipeDirection.UP || action == MotionEvent.ACTION_DOWN) {
            // Intercept when a gesture starts or the user is swiping up
            return super.onInterceptTouchEvent(e)
        }

        // Intercept nothing otherwise
        return false
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        if (e == null || smoothScrolling) {
            return true
        }

        val point = Point(e.x.toInt(), e.y.toInt())
        val swipeDirection = SwipeDetector.detectDirection(touchOrigin, point)

        if (pdpArea == PdpArea.COLLECTIONS) {
            // Pass fling event to the flingDetector & relay event to the flingListener
            val handledByDetector = flingDetector?.onTouchEvent(e) == true
            when (e.actionMasked) {
                // A downward release or cancel reports onFlingDown even without fling velocity,
                // unless the detector already reported a fling for this event.
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL,
                -> {
                    if (swipeDirection == SwipeDirection.DOWN && !handledByDetector) {
                        flingListener?.onFlingDown()
                    }
                }
            }

            return true
        }

        // The layout manager must be a LinearLayoutManager or a subclass such as
        // GridLayoutManager; otherwise this cast throws.
        val areHeroDetailsWithinViewport =
            (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == PdpArea.HERO.position ||
                isHeroVisible()

        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> return super.onTouchEvent(e)

            MotionEvent.ACTION_MOVE -> {
                // Scroll when swiping up while scrolling down is enabled,
                // or when swiping down while the hero isn't within the viewport
                return if (swipeDirection == SwipeDirection.UP && scrollDownEnabled ||
                    swipeDirection == SwipeDirection.DOWN && !areHeroDetailsWithinViewport
                ) {
                    super.onTouchEvent(e)
                } else if (swipeDirection == SwipeDirection.UP && !scrollDownEnabled) {
                    stopScroll()
                    return false
                } else {
                    false
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            -> {
                // While scrolling down is disabled, an upward release outside the hero area only
                // records hasDownSwipe. The next upward release then calls onFlingUp, and any
                // other release also records the flag.
                if (!scrollDownEnabled) {
                    if (swipeDirection == SwipeDirection.UP &&
                        (
                            areHeroDetailsWithinViewport ||
                                hasDownSwipe
                            )
                    ) {
                        flingListener?.onFlingUp()
                    } else {
                        if (!hasDownSwipe) {
                            hasDownSwipe = true
                        }
                    }
                } else {
                    hasDownSwipe = false
                }
                return false
            }

            else -> return false
        }
    }

    /**
     * Return true if this view isn't scrolled and is taller than the hero view minus the hero margin
     */
    private fun isHeroVisible(): Boolean {
        val view = (layoutManager as LinearLayoutManager).findViewByPosition(PdpArea.HERO.position)
        // When no hero view is laid out, the hero counts as not visible.
        val currentHeroHeight: Int = view?.height ?: return false

        // For example, with height 1000, hero height 1100 and margin 200, 1000 > 900 makes the
        // hero visible, but only while scrollY is 0.
        return scrollY == 0 && height > currentHeroHeight - heroMargin
    }

    public fun setFlingListener(listener: FlingListener) {
        flingListener = listener

        // Each call replaces the detector, and the fling callback reads flingListener when the
        // fling happens.
        flingDetector = GestureDetector(
            context,
            object : GestureListenerAdapter() {
                private fun directionOf(e1: MotionEvent, e2: MotionEvent): SwipeDirection {
                    return SwipeDetector.detectDirection(
                        Point(e1.x.toInt(), e1.y.toInt()),
                        Point(e2.x.toInt(), e2.y.toInt()),
                    )
                }

                override fun onFling(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float,
                ): Boolean {
                    // GestureDetector can pass a null first event, and such flings are ignored.
                    if (e1 == null || e2 == null) {
                        return false
                    }

                    val direction: SwipeDirection = directionOf(e1, e2)

                    // Only downward flings are consumed; any other direction returns false.
                    when (direction) {
                        SwipeDirection.DOWN -> {
                            flingListener?.onFlingDown()
                            return true
                        }
                        else -> {}
                    }

                    return false
                }
            },
        )
    }

    public fun setHeroMarginY(heroYMargin: Float) {
        heroMargin = heroYMargin
    }

    /**
     * Sets whether scrolling down is enabled; enabling it also clears the recorded swipe
     */
    public fun setIsScrollDownEnabled(isEnabled: Boolean) {
        // Disabling keeps any recorded swipe, and only enabling clears it.
        if (isEnabled) {
            hasDownSwipe = false
        }
        scrollDownEnabled = isEnabled
    }

    public fun setPdpArea(area: PdpArea) {
        this.pdpArea = area
    }
}
