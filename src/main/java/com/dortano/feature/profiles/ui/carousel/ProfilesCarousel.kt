/*
 * Hosts a horizontal carousel of profile items that works in one of two layouts. When the binding
 * has a ViewPager2 (carouselContainer), it runs as a paged carousel with scaled side pages;
 * otherwise it drives a plain RecyclerView with spaced items. The constructor inflates the
 * binding, reads the spacing attribute and sets up whichever view exists. The pager gets its
 * padding, transformer, page callback and adapter only on its first layout, once its width is
 * known. Pager scrolls and transforms reach the page, focus and transform listeners, the
 * RecyclerView reports through the tablet-drawn listener, and a State object travels through saved
 * instance state.
 */
package com.dortano.feature.profiles.ui.carousel

import android.animation.TimeInterpolator
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.ParcelCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dortano.feature.profiles.ui.CarouselStyleables
import com.dortano.feature.profiles.ui.ProfileDimens
import databinding.ProfilesCarouselBinding
import decoration.SpacingItemDecoration
import kotlinx.parcelize.Parcelize
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class ProfilesCarousel : FrameLayout {

    private val binding: ProfilesCarouselBinding
    private var onPageChangedListener: ((Int) -> Unit)? = null
    private var onFocusChangedListener: ((Int, Float) -> Unit)? = null
    private var onTabletItemLayoutDrawnListener: (() -> Unit)? = null
    private var onPageTransformListener: ((RecyclerView.ViewHolder, Float) -> Unit)? = null
    /**
     * Starts false but the constructor sets it to true; while false, onInterceptTouchEvent
     * swallows every touch.
     */
    private var userInputEnabled = false
    /**
     * Held so the pager can receive it on its first layout, which may come after setAdapter has
     * run.
     */
    private var adapter: ListAdapter<out Any, out RecyclerView.ViewHolder>? = null
    private var itemSpacing = 0f
    /**
     * Only copied into and out of SavedState here; it survives configuration changes with the
     * view's saved state.
     */
    private var state = State()
    /**
     * Last page reported to onPageChangedListener; starting at 0 means an initial selection of
     * page 0 is not reported.
     */
    private var currentPage = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ProfilesCarouselBinding.inflate(LayoutInflater.from(this.context), this)
        userInputEnabled = true
        // One-shot listener: it stays registered through zero-size layouts and removes itself on
        // the first pass where both width and height are positive, then fires the tablet-drawn
        // listener once.
        viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val carousel = this@ProfilesCarousel
                    if (carousel.measuredWidth > 0 && carousel.measuredHeight > 0) {
                        carousel.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        notifyTabletLayoutDrawn()
                    }
                }
            },
        )

        // Must run after inflation, because it configures the inflated pager or RecyclerView.
        readAttributes(context, attrs, 0)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        val a =
            context.obtainStyledAttributes(attrs, CarouselStyleables.ProfilesCarousel, defStyle, 0)

        // Keeps 0f when the attribute is absent; this is read before setupTablet, which turns it
        // into the decoration spacing.
        itemSpacing = a.getDimension(
            CarouselStyleables.ProfilesCarousel_itemSpacing,
            itemSpacing,
        )

        a.recycle()

        // The binding may hold either view; a null one is skipped, so only the existing layout
        // gets set up.
        binding.carouselContainer?.setupMobile()
        binding.recyclerView?.setupTablet()
    }

    private fun ViewPager2.setupMobile() {
        // Skipped in the layout editor, where the pager's inner RecyclerView and the resource
        // lookups are not set up.
        if (isInEditMode) return
        // Keeps one page each side attached so the neighbouring pages are drawn inside the
        // padding.
        offscreenPageLimit = 1

        val dimenPageDecoration = ResourcesCompat.getFloat(
            resources,
            ProfileDimens.pageWidthRatio,
        )
        // ViewPager2 hosts its pages in an internal RecyclerView as its first child; the padding
        // and transforms act on it.
        val recyclerView = getChildAt(0) as RecyclerView

        this.addOnLayoutChangeListener(
            object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // Removed first so the padding and the registrations below happen only once,
                    // not on every later layout.
                    view.removeOnLayoutChangeListener(this)
                    // Example: width 1000 and a ratio of 0.8 give a page width of 800 and padding
                    // of 100 on each side.
                    val carouselWidth = (recyclerView.width * dimenPageDecoration).roundToInt()
                    val padding = ((recyclerView.width - carouselWidth) / 2f).roundToInt()

                    recyclerView.setPadding(padding, 0, padding, 0)
                    // Lets the neighbouring pages draw into the side padding so they peek in
                    // beside the current one.
                    recyclerView.clipToPadding = false
                    this@setupMobile.setPageTransformer(
                        ScalingPageTransformer(
                            dimenPageDecoration,
                            this@setupMobile,
                            this@ProfilesCarousel,
                            recyclerView,
                        ),
                    )
                    this@setupMobile.registerOnPageChangeCallback(
                        PageChangeCallback(),
                    )
                    // Passes whatever adapter is held at the time of this first layout; a null one
                    // is passed as is.
                    this@setupMobile.setAdapter(this@ProfilesCarousel.adapter)
                }
            },
        )
    }

    private fun RecyclerView.setupTablet() {
        val recyclerView = this
        // A custom layout manager so setUserInputEnabled can turn scrolling on and off here.
        layoutManager = ScrollControlLayoutManager(recyclerView.context)
        this.addItemDecoration(
            SpacingItemDecoration((itemSpacing).toInt()),
        )
        // Fires the tablet-drawn listener on every scroll change, not just once, so listeners can
        // re-measure item layout.
        binding.recyclerView?.setOnScrollChangeListener { _, _, _, _, _ ->
            onTabletItemLayoutDrawnListener?.invoke()
        }
    }

    fun notifyTabletLayoutDrawn() {
        onTabletItemLayoutDrawnListener?.invoke()
    }

    /**
     * Returns null when there is no pager; otherwise the animator comes from CarouselAnimations
     * for the pager.
     */
    fun createAnimator(
        enter: Boolean,
        duration: Long,
        interpolator: TimeInterpolator? = null,
        onEnd: (() -> Unit)? = null,
    ) = binding.carouselContainer?.run {
        CarouselAnimations.createPagerAnimator(
            this,
            enter,
            duration,
            interpolator,
            onEnd,
        )
    }

    /**
     * Returning true when input is off keeps every touch from reaching the pager or list inside.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?) =
        if (userInputEnabled) {
            super.onInterceptTouchEvent(ev)
        } else {
            true
        }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        this.state = state.state
        // The parent is given the unwrapped superState; restoring from a different Parcelable type
        // leaves state unchanged.
        super.onRestoreInstanceState(state.superState)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        // When the parent saves nothing, this returns null and the State is not saved.
        val saveState = superState?.let {
            SavedState(it)
        }
        saveState?.state = state
        return saveState
    }

    fun findViewHolderAt(position: Int) = withRecyclerView {
        it.findViewHolderForAdapterPosition(position)
    }

    /**
     * When the pager does move, action is not run by this method; it runs at once only without a
     * pager or when already on that page.
     */
    fun scrollToPage(position: Int, action: () -> Unit) {
        val viewPager = binding.carouselContainer
        if (viewPager != null && position != viewPager.currentItem) {
            viewPager.setCurrentItem(position, true)
        } else {
            action()
        }
    }

    /**
     * Scrolls (animated) to the page at [position] and runs [onScrolled] once the pager rests
     * there; at once when it is there already or there is no pager.
     */
    fun smoothScrollToItem(position: Int, onScrolled: () -> Unit) {
        val viewPager = binding.carouselContainer
        if (viewPager == null || viewPager.currentItem == position) {
            onScrolled()
            return
        }
        viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                // Guards against a second idle event arriving before the posted unregister has
                // run.
                private var settled = false

                override fun onPageScrollStateChanged(state: Int) {
                    if (settled || state != ViewPager2.SCROLL_STATE_IDLE) return
                    settled = true
                    // The pager does not let a callback go while it calls them.
                    viewPager.post { viewPager.unregisterOnPageChangeCallback(this) }
                    // If the user drags to another page before it settles, the callback is dropped
                    // without calling onScrolled.
                    if (viewPager.currentItem == position) onScrolled()
                }
            },
        )
        viewPager.setCurrentItem(position, true)
    }

    fun setAdapter(adapter: ListAdapter<out Any, out RecyclerView.ViewHolder>) {
        this.adapter = adapter
        // The pager's adapter is set in setupMobile; here only the RecyclerView layout gets it
        // directly.
        binding.recyclerView?.adapter = adapter
    }

    fun setOnFocusChangedListener(listener: (Int, Float) -> Unit) {
        onFocusChangedListener = listener
    }

    fun setOnPageChangedListener(listener: (Int) -> Unit) {
        onPageChangedListener = listener
    }

    fun setOnPageTransformListener(listener: (RecyclerView.ViewHolder, Float) -> Unit) {
        onPageTransformListener = listener
    }

    fun setOnTabletItemLayoutDrawnListener(listener: () -> Unit) {
        onTabletItemLayoutDrawnListener = listener
    }

    fun setUserInputEnabled(enabled: Boolean) {
        userInputEnabled = enabled

        // The field is stored either way, since onInterceptTouchEvent also reads it.
        if (hasViewPager()) {
            binding.carouselContainer?.setUserInputEnabled(enabled)
        } else {
            (binding.recyclerView?.layoutManager as? ScrollControlLayoutManager)?.setScrollEnabled(enabled)
        }
    }

    /**
     * Null from withRecyclerView or a non-linear layout manager yields false.
     */
    fun isItemVisible(position: Int): Boolean = withRecyclerView {
        val recyclerView = it

        (recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
            val visiblePos = if (hasViewPager()) {
                layoutManager.findFirstCompletelyVisibleItemPosition()
            } else {
                layoutManager.findFirstVisibleItemPosition()
            }
            val lastVisiblePos = if (hasViewPager()) {
                layoutManager.findLastCompletelyVisibleItemPosition()
            } else {
                layoutManager.findLastVisibleItemPosition()
            }

            // With no items both bounds are -1 (RecyclerView.NO_POSITION), so no real position
            // matches.
            visiblePos <= position && position <= lastVisiblePos
        }
    } ?: false

    fun resetPager() = binding.carouselContainer?.run {
        CarouselAnimations.resetPager(this)
    }

    fun scrollWhenReady(position: Int, skippedScroll: (() -> Unit)? = null) {
        // Before the first layout, or with a layout pending, the jump waits for this view's next
        // layout change, which then removes its listener.
        if (!isLaidOut || isLayoutRequested) {
            addOnLayoutChangeListener(
                object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        binding.carouselContainer?.run {
                            // Jumps without animation, so no page-scroll callbacks report the
                            // focus; the posted notifier does that.
                            setCurrentItem(position, false)
                        }
                        binding.carouselContainer?.post(PageSelectedNotifier(position))
                        // Run here only for the pager; in the RecyclerView layout, CenterItemTask
                        // calls it instead.
                        if (hasViewPager()) skippedScroll?.invoke()
                    }
                },
            )
        } else {
            binding.carouselContainer?.run {
                setCurrentItem(position, false)
            }
            binding.carouselContainer?.post(PageSelectedNotifier(position))
            if (hasViewPager()) skippedScroll?.invoke()
        }

        // Posted for the next animation frame so the list has laid out its items before the offset
        // is measured.
        binding.recyclerView?.let {
            ViewCompat.postOnAnimation(
                it,
                CenterItemTask(it, position, skippedScroll),
            )
        }
    }

    private fun hasViewPager(): Boolean = binding.carouselContainer != null

    /**
     * Prefers the pager's inner RecyclerView and falls back to the RecyclerView layout; block is
     * not run when neither exists, and the result is null.
     */
    private fun <R> withRecyclerView(block: (RecyclerView) -> R) = with(binding) {
        (carouselContainer?.getChildAt(0) as? RecyclerView) ?: recyclerView
    }?.let(block)

    private class ScalingPageTransformer(
        private val dimenPageDecoration: Float,
        private val pager: ViewPager2,
        private val carousel: ProfilesCarousel,
        private val recyclerView: RecyclerView,
    ) : ViewPager2.PageTransformer {
        // Shrinks the side pages and pulls them towards the current page.
        override fun transformPage(
            page: View,
            position: Float,
        ) {
            // Scale falls with distance from the centre but never below 0.6. Example: position 0
            // gives 1, 0.25 gives 0.75, and 0.5 or more gives 0.6.
            val pageScale = max(0.6f, 1 - abs(position))
            page.scaleY =
                pageScale
            page.scaleX =
                pageScale
            val widthBelowCurrent =
                (page.width * dimenPageDecoration).roundToInt()
            val fullScreenWidth =
                ((page.width - widthBelowCurrent) / 2f).roundToInt()
            // Integer division by 3. Example: page width 800 and ratio 0.8 give 640, then (800 −
            // 640) / 2 = 80, 80 / 3 = 26, so position 1 shifts −26 px.
            val scrollAmount =
                -(fullScreenWidth / 3) * position
            // The shift is mirrored in right-to-left layouts so side pages still move towards the
            // centre.
            if (pager.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                page.translationX = -scrollAmount
            } else {
                page.translationX = scrollAmount
            }

            carousel.applyPageTransform(recyclerView, page, position)
        }
    }

    private class CenterItemTask(
        private val recyclerView: RecyclerView,
        private val position: Int,
        private val onFinished: (() -> Unit)? = null,
    ) : Runnable {
        override fun run() {
            (
                recyclerView.layoutManager as? LinearLayoutManager
                )?.let { layoutManager ->
                val firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                // The first fully visible item's width is the reference. Example: list width 1000,
                // no padding, item 300 gives an offset 500 − 0 − 150 = 350.
                recyclerView.findViewHolderForAdapterPosition(firstVisiblePosition)?.let {
                    // Offset that puts the item in the horizontal centre of the list.
                    val extra =
                        recyclerView.width /
                            2 - recyclerView.paddingStart - it.itemView.width /
                            2
                    (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, extra)
                }
                // Runs even when no view holder was found and nothing scrolled, but not when the
                // layout manager is not linear.
                onFinished?.invoke()
            }
        }
    }

    private inner class PageSelectedNotifier(
        private val position: Int,
    ) : Runnable {
        override fun run() {
            // Only posted through carouselContainer, so the pager exists here; requestTransform
            // re-applies the page transformer after the jump.
            binding.carouselContainer!!.requestTransform()
            onFocusChangedListener?.invoke(position, 0f)
        }
    }

    private inner class PageChangeCallback() : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
            // positionOffset runs from 0 to 1 as the pager moves from page position towards the
            // next one.
            onFocusChangedListener?.invoke(position, positionOffset)
        }

        override fun onPageSelected(position: Int) {
            // Drops repeated selections of the same page.
            if (currentPage != position) {
                onPageChangedListener?.invoke(position)
                currentPage = position
            }
        }
    }

    private fun applyPageTransform(recyclerView: RecyclerView, page: View, position: Float) {
        // Clamps 1 − |position| to [0, 1]. Example: position −0.3 gives 0.7, and any page at least
        // one width away gives 0.
        val normalisedPosition =
            min(1.0f, max(1.0f - abs(position), 0.0f))
        recyclerView.findContainingViewHolder(page)?.let {
            onPageTransformListener?.invoke(it, normalisedPosition)
        }
    }

    /**
     * Wraps the parent's saved state and adds the carousel's State.
     */
    class SavedState : View.BaseSavedState {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel) = SavedState(parcel)
                override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
            }
        }

        var state = State()

        constructor(superState: Parcelable) : super(superState)

        constructor(parcel: Parcel) : super(parcel) {
            // A missing State falls back to one with all fields at their defaults.
            state = ParcelCompat.readParcelable(parcel, State::class.java.classLoader, State::class.java) ?: State()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes the parent's state before State, the same order the Parcel constructor reads
            // them.
            super.writeToParcel(out, flags)
            out.writeParcelable(state, 0)
        }
    }

    @Parcelize
    data class State(
        var lastOrientation: Int = 0,
        var portraitWidth: Int = 0,
        var portraitItemSpacing: Int = 0,
        var portraitNumberOfVisibleSpacers: Int = 0,
        var landscapeWidth: Int = 0,
        var landscapeItemSpacing: Int = 0,
        var landscapeNumberOfVisibleSpacers: Int = 0,
    ) : Parcelable
}
