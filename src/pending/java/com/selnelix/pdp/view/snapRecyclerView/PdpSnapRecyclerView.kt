/*
 * An EpoxyRecyclerView that routes touches by the current pdpArea and drives programmatic snaps
 * through SnapScroller. smoothScrollToPosition sets isSnapping and registers a scroll listener
 * that clears the flag and removes itself once scrolling goes idle; until then every touch is
 * intercepted and consumed. In the COLLECTIONS area, touches feed the GestureDetector built by
 * setFlingListener, which reports downward swipes. In other areas, swipe direction is measured
 * from lastDownPoint, which both touch handlers share, and scrollDownEnabled and heroScrolled
 * decide whether a release fires onSwipeUp.
 */
package com.selnelix.pdp.view.snapRecyclerView

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.selnelix.pdp.view.gestureListeners.SwipeDetector
import com.selnelix.pdp.view.gestureListeners.SwipeDirection
import com.dortano.ui.core.GestureListenerBase

class PdpSnapRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EpoxyRecyclerView(context, attrs, defStyleAttr) {

    private var pdpArea: PdpArea = PdpArea.HERO

    private var heroMarginY: Float = 0f

    /**
     * This is true from smoothScrollToPosition until the scroll state returns to idle.
     */
    private var isSnapping = false

    private var lastDownPoint = Point(0, 0)

    private var scrollDownEnabled = true
    /**
     * This is armed by the first release that does not fire onSwipeUp while scrolling down is
     * disabled, so the next upward release fires it even when the swim lane is not shown. It is
     * cleared on release while scrolling down is enabled, by setIsScrollDownEnabled(true), or when
     * a snap ends.
     */
    private var heroScrolled = false

    private var flingListener: PdpFlingListener? = null

    private var flingDetector: GestureDetector? = null

    private val snapScroller = SnapScroller(context)

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (isSnapping) {
                    recyclerView.removeOnScrollListener(this)
                    isSnapping = false
                    heroScrolled = false
                }
            }
        }
    }

    init {
        // item changes are not animated
        itemAnimator = null
    }

    fun setFlingListener(listener: PdpFlingListener) {
        flingListener = listener

        // Replacing the listener also replaces the detector. Until this method is called,
        // flingDetector is null and the COLLECTIONS area falls back to super or to no fling
        // handling.
        flingDetector = GestureDetector(context, object : GestureListenerBase() {

            private fun swipeDirection(e1: MotionEvent, e2: MotionEvent): SwipeDirection {
                val downPosition = Point(e1.x.toInt(), e1.y.toInt())
                val upPosition = Point(e2.x.toInt(), e2.y.toInt())
                return SwipeDetector.getSwipeDirection(downPosition, upPosition)
            }

            override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
                // A fling is classified only when both the start and end events are present;
                // otherwise it is reported as unhandled.
                if (e1 != null && e2 != null) {
                    return when (swipeDirection(e1, e2)) {
                        SwipeDirection.DOWN -> {
                            flingListener?.onSwipeDown()
                            true
                        }
                        else -> false
                    }
                }

                return false
            }
        })
    }

    override fun smoothScrollToPosition(position: Int) {
        snapScroller.targetPosition = position
        // The flag is set before the scroll starts, so touches are blocked from the very first
        // frame of the snap.
        isSnapping = true
        addOnScrollListener(scrollListener)
        this.layoutManager?.startSmoothScroll(snapScroller)
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        return when {
            // Intercepting during a snap keeps child views from receiving touches until the
            // listener clears isSnapping.
            isSnapping || e == null -> true
            pdpArea == PdpArea.COLLECTIONS -> {
                if (e.actionMasked == MotionEvent.ACTION_DOWN) {
                    lastDownPoint = Point(e.x.toInt(), e.y.toInt())
                }
                flingDetector?.onTouchEvent(e) ?: super.onInterceptTouchEvent(e)
            }
            else -> {
                if (e.actionMasked == MotionEvent.ACTION_DOWN) {
                    lastDownPoint = Point(e.x.toInt(), e.y.toInt())
                }

                val currentPoint = Point(e.x.toInt(), e.y.toInt())
                val swipeDirection = SwipeDetector.getSwipeDirection(lastDownPoint, currentPoint)

                // ACTION_DOWN always reaches super so the RecyclerView records the gesture start.
                // Later events are intercepted only while the direction from the down point is UP,
                // which leaves other directions to the children.
                if (swipeDirection == SwipeDirection.UP || e.actionMasked == MotionEvent.ACTION_DOWN) {
                    super.onInterceptTouchEvent(e)
                } else {
                    false
                }
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null || isSnapping) {
            return true
        }

        val currentPoint = Point(event.x.toInt(), event.y.toInt())
        val swipeDirection = SwipeDetector.getSwipeDirection(lastDownPoint, currentPoint)

        if (pdpArea == PdpArea.COLLECTIONS) {
            // If the detector handled a fling, onSwipeDown has already been called in onFling, so
            // the fallback on release is skipped to avoid a second call.
            val flingHandled = flingDetector?.onTouchEvent(event) ?: false
            if (!flingHandled && (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) &&
                swipeDirection == SwipeDirection.DOWN) {
                flingListener?.onSwipeDown()
            }

            // In the collections area every event is consumed, and the list itself never scrolls
            // from touch.
            return true
        }

        // This cast requires a LinearLayoutManager (or a subclass) and throws otherwise.
        val linearLayoutManager = layoutManager as LinearLayoutManager
        val showSwimLane = linearLayoutManager.o2() == PdpArea.HERO.position || isHeroVisible()

        return when (event.actionMasked) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!scrollDownEnabled) {
                    if (swipeDirection == SwipeDirection.UP && (showSwimLane || heroScrolled)) {
                        flingListener?.onSwipeUp()
                    } else if (!heroScrolled) {
                        heroScrolled = true
                    }
                } else {
                    heroScrolled = false
                }
                // Release events report as unhandled whether or not onSwipeUp fired.
                false
            }
            MotionEvent.ACTION_DOWN -> super.onTouchEvent(event)
            MotionEvent.ACTION_MOVE -> {
                // A move scrolls when it goes up while scrolling down is enabled, or when it goes
                // down while the swim lane is not shown; any other move is swallowed.
                if ((swipeDirection == SwipeDirection.UP && scrollDownEnabled) || (swipeDirection == SwipeDirection.DOWN && !showSwimLane)) {
                    super.onTouchEvent(event)
                } else {
                    if (swipeDirection == SwipeDirection.UP && !scrollDownEnabled) {
                        N1()
                    }
                    false
                }
            }
            else -> false
        }
    }

    /**
     * This is false when the hero item has no attached view. For example, with a view height of
     * 1800, a hero height of 2000 and heroMarginY of 300, the check is 1800 > 1700, so the hero
     * counts as visible when scrollY is 0.
     */
    private fun isHeroVisible() = (layoutManager as LinearLayoutManager)
        .findViewByPosition(PdpArea.HERO.position)?.let { scrollY == 0 && height > it.height - heroMarginY } ?: false

    fun setHeroMarginY(heroYMargin: Float) {
        heroMarginY = heroYMargin
    }

    /**
     * Enabling scroll-down also disarms heroScrolled, so the next disabled phase starts again from
     * the first-release state.
     */
    fun setIsScrollDownEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            heroScrolled = false
        }
        scrollDownEnabled = isEnabled
    }

    fun setPdpArea(area: PdpArea) {
        pdpArea = area
    }
}
