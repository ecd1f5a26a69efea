package com.selnelix.pdp.epoxy.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper
import com.airbnb.epoxy.Carousel

// Carousel for the collections view pager whose scrolling can be toggled
class PdpCollectionsViewPagerCarousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Carousel(context, attrs, defStyleAttr) {

    /**
     * Starts false, so the carousel neither intercepts nor consumes touches until this is set.
     */
    var canScroll = false

    init {
        setHasFixedSize(true)
        // there is no padding in the collections pager
        setPadding(0, 0, 0, 0)
        setDefaultItemSpacingDp(0)
    }

    override fun getSnapHelperFactory(): SnapHelperFactory = object : SnapHelperFactory() {
        override fun buildSnapHelper(context: Context?): SnapHelper = PagerSnapHelper()
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        // super runs before the flag is checked, so the carousel keeps tracking the gesture even
        // while the result is thrown away.
        return super.onInterceptTouchEvent(e) && canScroll
    }

    // touches are only handled while scrolling is allowed
    override fun onTouchEvent(e: MotionEvent?): Boolean = super.onTouchEvent(e) && canScroll
}
