/*
 * An Epoxy Carousel with no padding or item spacing that snaps to one item after a fling and
 * claims touch gestures only while canScroll is true.
 */
package com.dortano.legacy.monolith.pdp.epoxy.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.LinearSnapHelper
import com.airbnb.epoxy.Carousel

public class PdpCollectionsViewPagerCarousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : Carousel(
    context,
    attrs,
    defStyleAttr,
) {

    public var canScroll: Boolean = false

    init {
        setHasFixedSize(true)
        setPadding(0, 0, 0, 0)
        setDefaultItemSpacingDp(0)
    }

    /**
     * LinearSnapHelper settles on whichever item is nearest the center when scrolling stops.
     */
    override fun getSnapHelperFactory(): Carousel.SnapHelperFactory = LinearSnapHelperFactory()

    /**
     * Super runs first on every event, but its result is kept only when canScroll is true, so with
     * false the carousel never takes a gesture from its children or claims it for itself.
     */
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        return super.onInterceptTouchEvent(e) && canScroll
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return super.onTouchEvent(e) && canScroll
    }

    internal class LinearSnapHelperFactory : Carousel.SnapHelperFactory() {
        override fun buildSnapHelper(context: Context?): SnapHelper = LinearSnapHelper()
    }
}
