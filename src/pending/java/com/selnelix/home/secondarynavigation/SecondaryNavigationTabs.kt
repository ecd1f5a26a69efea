/*
 * Shows a row of tabs whose content, selection, title, visibility and cast-button state all come
 * from a SecondaryNavigationManager. The manager's state and event streams are observed from
 * window attach to detach, using the view tree's lifecycle owner. A tab the user picks is sent
 * back to the manager with selectTab and reported to analytics. Changes made in code are wrapped
 * in withTabLayout so the listener stays silent. Showing and hiding slide translationY by
 * tabsHeight, and each of the two stored animators cancels the other before starting.
 */
package com.selnelix.home.secondarynavigation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.TooltipCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.google.android.material.tabs.TabLayout
import com.selnelix.AppDimens
import com.selnelix.AppDrawables
import com.selnelix.corecomponents.view.collections.CollectionAssetMapper
import com.selnelix.corecomponents.view.collections.SecondaryNavigationManager
import com.selnelix.databinding.SecondaryNavigationTabsBinding
import com.dortano.analytics.api.AnalyticsTracker
import com.dortano.analytics.events.navigation.secondary.TabSelectedAnalyticsEvent
import com.dortano.feature.chromecast.helpers.ChromecastDrawerMenuHandler
import com.dortano.feature.chromecast.helpers.PlayServicesHelper
import com.dortano.legacy.collectionadapter.models.CollectionAssetUiModel
import com.dortano.ui.core.ContextUtils
import javax.inject.Inject

/**
 * A row of secondary navigation tabs with a chromecast button and a title,
 * shown and hidden with a slide animation.
 */
class SecondaryNavigationTabs
/**
 * Generates the one-, two- and three-argument constructors that layout inflation and code callers
 * need.
 */
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseSecondaryNavigationView(context, attrs, defStyleAttr),
    DefaultLifecycleObserver {

    // These lateinit fields throw if read before injection, and the lazy LiveData below reads the
    // manager, so injection must finish before the view is attached.
    @Inject
    lateinit var secondaryNavigationManager: SecondaryNavigationManager

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var playServicesHelper: PlayServicesHelper

    @Inject
    lateinit var chromecastDrawerMenuHandler: ChromecastDrawerMenuHandler

    // Kept so show and hideTabs can check whether the other animation is running and cancel it.
    private var showAnimator: Animator? = null
    private var hideAnimator: Animator? = null

    private val binding = SecondaryNavigationTabsBinding.inflate(LayoutInflater.from(context), this)
    private val indicatorHeight by lazy { resources.getDimensionPixelSize(AppDimens.tabIndicatorHeight) }
    private val indicatorRadius by lazy { resources.getDimensionPixelSize(AppDimens.tabIndicatorRadius).toFloat() }
    // Lazy, so one LiveData instance is reused across attach cycles; its value is also read by
    // sendTabAnalytics and is null until the state has been emitted while observed.
    private val secondaryNavigationStateLiveData by lazy {
        secondaryNavigationManager.observeState().asLiveData()
    }
    private val secondaryNavigationEventsLiveData by lazy {
        secondaryNavigationManager.observeEvents().asLiveData()
    }
    // Kept as a Flow; onAttachedToWindow wraps it in a fresh LiveData each time and stores it in
    // the field below, so detach can remove exactly those observers.
    private val secondaryNavigationBackEventFlow by lazy {
        secondaryNavigationManager.observeBackEvents()
    }
    private var secondaryNavigationBackEventLiveData: LiveData<out SecondaryNavigationManager.SecondaryNavigationEvent>? = null
    private val tabsHeight by lazy {
        ContextUtils.resolveContext(context).getResources().getDimension(AppDimens.secondaryNavigationTabsHeight)
    }

    // Positions in this list match TabLayout positions; assetFor maps a tab to its asset by that
    // index.
    private var tabs = listOf<CollectionAssetUiModel>()

    // For a user selection, this sets the indicator, notifies the manager, sends analytics, then
    // calls clearTabSelection. A reselection only notifies and tracks, because the indicator
    // already matches. Tabs with no matching asset are ignored.
    private val tabSelectionListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.let { ts ->
                assetFor(ts)?.let { asset ->
                    setIndicatorFor(asset)
                    secondaryNavigationManager.selectTab(asset, ts.position)
                    sendTabAnalytics(asset, ts.position)
                    clearTabSelection()
                }
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

        override fun onTabReselected(tab: TabLayout.Tab?) {
            tab?.let { ts ->
                assetFor(ts)?.let { asset ->
                    secondaryNavigationManager.selectTab(asset, ts.position)
                    sendTabAnalytics(asset, ts.position)
                }
            }
        }
    }

    // Starting GONE means the first visible state takes the animated path in show, which only runs
    // when visibility is not VISIBLE.
    init {
        visibility = View.GONE
        setupTabClick()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        setupChromecastButton()

        // With no lifecycle owner in the view tree, nothing is observed and onStart is never
        // called.
        findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
            lifecycleOwner.lifecycle.addObserver(this)
            secondaryNavigationStateLiveData.observe(lifecycleOwner) { state ->
                handleState(state)
            }
            secondaryNavigationEventsLiveData.observe(lifecycleOwner) { event ->
                handleEvent(event)
            }
            secondaryNavigationBackEventFlow.asLiveData().also { secondaryNavigationBackEventLiveData = it }.observe(lifecycleOwner) { event ->
                handleEvent(event)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // The owner is looked up again here; if none is found, the observers registered on attach
        // stay in place.
        findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
            lifecycleOwner.lifecycle.removeObserver(this)
            secondaryNavigationStateLiveData.removeObservers(lifecycleOwner)
            secondaryNavigationEventsLiveData.removeObservers(lifecycleOwner)
            secondaryNavigationBackEventLiveData?.removeObservers(lifecycleOwner)
            secondaryNavigationBackEventLiveData = null
        }
    }

    override fun onStart(owner: LifecycleOwner) {

        super.onStart(owner)

        // When the lifecycle starts again, the current tab is reselected silently, but only once
        // tabs exist.
        if (tabs.isNotEmpty()) {
            clearTabSelection()
        }
    }

    // Runs the block with the tab selection listener detached so programmatic changes do not trigger it
    private fun withTabLayout(block: TabLayout.() -> Unit) {
        val tabLayout = binding.tabLayout
        tabLayout.removeOnTabSelectedListener(tabSelectionListener)
        tabLayout.block()
        tabLayout.addOnTabSelectedListener(tabSelectionListener)
    }

    private fun assetFor(tab: TabLayout.Tab): CollectionAssetUiModel? = tabs.getOrNull(tab.position)

    // ShowTabsEvent only clears the selection. HideTabsEvent hides the row and reports
    // onTabsHidden, and every other event is ignored.
    private fun handleEvent(event: SecondaryNavigationManager.SecondaryNavigationEvent) {

        if (event is SecondaryNavigationManager.SecondaryNavigationEvent.ShowTabsEvent) {
            clearTabSelection()
        }

        when (event) {
            is SecondaryNavigationManager.SecondaryNavigationEvent.HideTabsEvent -> {
                hideTabs()
                secondaryNavigationManager.onTabsHidden()
            }

            else -> Unit
        }
    }

    private fun handleState(state: SecondaryNavigationManager.SecondaryNavigationState) {

        // An empty tab list keeps the tabs already shown rather than clearing them.
        if (state.tabs.isNotEmpty()) {
            updateTabs(state.tabs)
        }

        state.selectedTab?.let { item ->
            val index = tabs.indexOf(item)
            // The selected item is matched by equality in tabs. For example, with tabs [A, B, C],
            // selectedTab B and position 0 selected, index 1 is selected without firing the
            // listener.
            if (index > -1 && binding.tabLayout.selectedTabPosition != index) {
                withTabLayout {
                    binding.tabLayout
                        .getTabAt(index)?.select()
                    setIndicatorFor(item)
                    // The nested withTabLayout re-adds the listener before this outer block ends,
                    // so this call must stay last in the block.
                    clearTabSelection()
                }
            }
        }

        // A blank title leaves the previous title in place.
        if (state.title.isNotBlank()) {
            binding.title.text = state.title
        }

        if (state.isVisible) {
            show()
        } else {
            hideTabs()
        }

        binding.chromecastButton.setState(state.chromecastState)
    }

    private fun setupChromecastButton() {
        if (playServicesHelper.isPlayServicesAvailable()) {
            binding.chromecastButton.setOnClickListener(chromecastDrawerMenuHandler::open)
        }
    }

    // Lists are compared by equality, so an identical emission neither rebuilds the tabs nor
    // resets their selection.
    private fun updateTabs(newTabs: List<CollectionAssetUiModel>) {
        if (tabs != newTabs && newTabs.isNotEmpty()) {

            tabs = newTabs

            withTabLayout {
                removeAllTabs()

                for (tab in newTabs) {
                    newTab()
                        .apply {
                            setText(tab.title)
                            TooltipCompat.setTooltipText(view, null)
                        }.let { assetTab -> addTab(assetTab) }
                }
                // TabLayout selects the first tab added to an empty layout, so the indicator is
                // set to match the first asset.
                setIndicatorFor(newTabs[0])
            }
        }
    }

    // Selects the current tab again with the listener detached, so neither the manager nor
    // analytics is called. When selectedTabPosition is -1, getTabAt returns null and nothing
    // happens.
    private fun clearTabSelection() {
        withTabLayout {
            binding.tabLayout.getTabAt(selectedTabPosition)?.select()
        }
    }

    private fun Animator.applyAnimationDefaults(): Animator =
        apply {
            // Each show or hide slide lasts 300 ms and eases in and out.
            duration = 300L
            interpolator = AccelerateDecelerateInterpolator()
        }

    private fun parseColor(colorHex: String?): Int? {
        return try {
            // The colour is expected without a leading '#', so "FF0000" becomes "#FF0000". A null
            // input becomes "#null", which fails, and any parse failure returns null.
            Color.parseColor("#$colorHex")
        } catch (e: Exception) {
            null
        }
    }

    // Missing strings are sent as "", and sectionIndex is sent as -1 when no state has been
    // observed.
    private fun sendTabAnalytics(asset: CollectionAssetUiModel, position: Int) {
        analytics.track(
            TabSelectedAnalyticsEvent(
                title = secondaryNavigationStateLiveData.value?.title ?: "",
                section = asset.railTitle ?: "",
                tab = asset.title ?: "",
                sectionIndex = secondaryNavigationStateLiveData.value?.sectionIndex ?: -1,
                tabIndex = position,
                sectionContentId = asset.railId ?: "",
                tabContentType = CollectionAssetMapper.toTabContentType(asset),
            ),
        )
    }

    // A left-to-right gradient is drawn only when both colours parse. Otherwise the default
    // indicator is used if it is a GradientDrawable, and null if it is not.
    private fun setIndicatorFor(item: CollectionAssetUiModel) {
        val dominantColor: Int? = parseColor(item.colorDominant)
        val secondaryColor: Int? = parseColor(item.colorSecondary)

        val indicator = if (dominantColor != null && secondaryColor != null) {
            GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(dominantColor, secondaryColor),
            )
        } else {
            ContextCompat.getDrawable(context, AppDrawables.tabIndicator) as? GradientDrawable
        }?.apply {
            // Only the height is set here, so the indicator is indicatorHeight tall with rounded
            // corners.
            setBounds(
                0, // left
                0, // top
                0, // right
                indicatorHeight,
            )
            cornerRadius = indicatorRadius
        }

        binding.tabLayout.setSelectedTabIndicator(indicator)
    }

    private fun show() {
        // If a show is already running, it is left to finish.
        if (showAnimator?.isRunning == true) return
        if (hideAnimator?.isRunning == true) {
            // Cancelling an Animator also calls onAnimationEnd, so the hide listener sets GONE
            // first and the check below then slides the row fully in from -tabsHeight.
            hideAnimator?.cancel()
        }
        if (visibility != View.VISIBLE) {
            ObjectAnimator.ofFloat(this, "translationY", -tabsHeight, 0f).applyAnimationDefaults()
                .apply {

                    addListener(
                        object : Animator.AnimatorListener {
                            override fun onAnimationStart(animator: Animator) {
                                // Made visible at start, so the row appears as soon as it begins
                                // sliding down from -tabsHeight to 0.
                                visibility = View.VISIBLE
                            }

                            override fun onAnimationEnd(animator: Animator) = Unit

                            override fun onAnimationCancel(animator: Animator) = Unit

                            override fun onAnimationRepeat(animator: Animator) = Unit
                        },
                    )
                    addListener(
                        object : Animator.AnimatorListener {
                            override fun onAnimationStart(animator: Animator) = Unit

                            // After the row settles, the current tab is reselected silently.
                            override fun onAnimationEnd(animator: Animator) = clearTabSelection()

                            override fun onAnimationCancel(animator: Animator) = Unit

                            override fun onAnimationRepeat(animator: Animator) = Unit
                        },
                    )
                    start()
                }
                .also {
                    showAnimator = it
                }
        }
    }

    private fun hideTabs() {
        if (hideAnimator?.isRunning == true) return
        // If a show is cancelled here, its end listener still runs clearTabSelection. Because show
        // set VISIBLE at start, the hide below proceeds.
        if (showAnimator?.isRunning == true) {
            showAnimator?.cancel()
        }
        if (visibility == View.VISIBLE) {
            ObjectAnimator.ofFloat(this, "translationY", 0f, -tabsHeight).applyAnimationDefaults().apply {
                addListener(
                    object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) = Unit

                        override fun onAnimationEnd(animator: Animator) {
                            // The row becomes GONE only after it has slid up out of view, so the
                            // next show animates again.
                            visibility = View.GONE
                        }

                        override fun onAnimationCancel(animator: Animator) = Unit

                        override fun onAnimationRepeat(animator: Animator) = Unit
                    },
                )
                start()
            }.also { hideAnimator = it }
        }
    }

    private fun setupTabClick() {
        binding.dismissButton.setOnClickListener {
            onTabClick(it)
        }
    }

    // Dismissing has the same effect as a HideTabsEvent: the row is hidden and the manager is
    // told.
    private fun onTabClick(view: View) {
        hideTabs()
        secondaryNavigationManager.onTabsHidden()
    }
}
