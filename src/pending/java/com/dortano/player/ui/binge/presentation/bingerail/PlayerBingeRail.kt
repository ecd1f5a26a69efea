/*
 * A player overlay view that shows a horizontal rail of collection cells inside a MotionLayout
 * that moves between hidden, peek and expanded states. The presenter drives it: its state LiveData
 * feeds handleState, which picks the motion state, and each finished transition reports the
 * reached visibility back to the presenter. The layout manager's peek-scroll and overscroll
 * callbacks move the rail between states: a peek scroll expands it, an overscroll from expanded
 * returns it to peek, and an overscroll at peek dismisses it. The activity's start and stop events
 * attach and detach the presenter observers, and the shared railState and expanded flags decide
 * which gestures take effect.
 */
package com.dortano.player.ui.binge.presentation.bingerail

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import bingebinding.PlayerBingeRailBinding
import bingeids.BingeRailIds
import bingemodel.BingeRailEvent
import bingemodel.BingeRailState
import colors.ColorIds
import com.selnelix.corecomponents.view.collections.CollectionAssetListener
import com.selnelix.corecomponents.view.collections.CollectionCellSizeProvider
import com.selnelix.corecomponents.view.collections.createCollectionRailParams
import com.selnelix.corecomponents.view.collections.rail.CollectionRailAdapter
import com.selnelix.corecomponents.view.collections.updateItems
import com.selnelix.domain.collection.CollectionRailParams
import com.dortano.analytics.impressiontracking.ui.view.ImpressionTracker
import com.dortano.legacy.collectionadapter.models.CollectionAssetUiModel
import com.dortano.ui.core.AssetConfig
import com.dortano.ui.core.extensions.collectWithLifecycle
import com.dortano.ui.core.extensions.formFactor
import com.dortano.ui.core.extensions.isLargeScreen
import com.dortano.ui.core.util.extensions.dpToPx
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import dagger.hilt.android.AndroidEntryPoint
import deviceinfo.DeviceInfo2
import javax.inject.Inject

@AndroidEntryPoint
class PlayerBingeRail @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseBingeRail(context, attrs, defStyleAttr), CollectionAssetListener {

    /**
     * Mirrors the motion state that was last reached, set only when a transition completes or when
     * hideRail is called, so a rail still in transition never matches both checks in
     * onRailOverscroll.
     */
    private enum class RailState {
        Peek,
        Hidden,
        Expanded
    }

    @Inject
    internal lateinit var presenter: NewRelicConfig
    @Inject
    internal lateinit var deviceInfo: DeviceInfo2
    @Inject
    internal lateinit var collectionCellSizeProvider: CollectionCellSizeProvider
    @Inject
    lateinit var labels: Labels
    @Inject
    lateinit var viewImpressionTrackerFactory: ImpressionTracker.ImpressionTrackerFactory

    private val binding = PlayerBingeRailBinding.inflate(LayoutInflater.from(context), this)
    private lateinit var railAdapter: CollectionRailAdapter

    // Walk up the context chain to the hosting activity, which owns the lifecycle.
    private val lifecycleOwner: LifecycleOwner = run {
        var ctx: Context = context
        while (ctx is ContextWrapper && ctx !is Activity) {
            ctx = ctx.baseContext
        }
        (ctx as? Activity) as LifecycleOwner
    }

    /**
     * Each onStart subscribes again, so onStop must remove the state and events observers to avoid
     * duplicate handlers.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            presenter.onStart()
            subscribeState()
            subscribeEvents()
        }

        override fun onStop(owner: LifecycleOwner) {
            presenter.onStop()
            presenter.state.removeObservers(lifecycleOwner)
            presenter.events.removeObservers(lifecycleOwner)
        }
    }

    private var expanded = false
    private var screenWidthPx = 0

    /**
     * Evaluated once, on the first read of cellParams; large screens size cells from the smallest
     * screen width converted to pixels rather than from the current width.
     */
    private val screenWidth: Int by lazy {
        if (context.formFactor().isLargeScreen()) {
            resources.configuration.smallestScreenWidthDp.dpToPx(context)
        } else {
            resources.displayMetrics.widthPixels
        }
    }

    // Leaves room for one and a quarter cells plus the cell spacing at the end of the screen.
    private val peekPositionPercentage: Float
        get() = 1f - ((cellParams.cellWidth * 1.25f) + cellParams.cellSpacing) / resources.displayMetrics.widthPixels

    /**
     * Shows WatchNextEpisode only when a state exists, canWatchNext is true and the rail is not
     * dismissed, and falls back to NextEpisodeLabel otherwise, including when no state has arrived
     * yet.
     */
    private val buttonLabel
        get() = presenter.state.value?.let {
            if (it.canWatchNext && !it.isDismissed) {
                labels.get(LabelKeys.WatchNextEpisode)
            } else {
                labels.get(LabelKeys.NextEpisodeLabel)
            }
        } ?: labels.get(LabelKeys.NextEpisodeLabel)

    /**
     * The layout manager calls back into onRailPeekScroll and onRailOverscroll, which turn scroll
     * gestures into motion transitions.
     */
    private val widgetLayoutManager by lazy {
        PlayerBingeRailLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false,
            cellParams,
            ::onRailPeekScroll,
            ::onRailOverscroll,
        )
    }

    private val cellParams: CollectionRailParams by lazy {
        createCollectionRailParams(
            null,
            screenWidth, collectionCellSizeProvider, deviceInfo, false
        )
    }

    private fun createItemDecoration(): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.left = 0
                // Each cell gets a right gap of twice the spacing, for example 16 px when
                // cellSpacing is 8, and no other offset.
                outRect.right = cellParams.cellSpacing * 2
                outRect.top = 0
                outRect.bottom = 0
            }
        }
    }

    private fun createMotionListener() = object : MotionLayout.TransitionListener {
        override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
            presenter.onUserInteraction()
            // Scrolling is blocked while moving toward expanded and stays open while moving toward
            // any other state, until onTransitionCompleted sets the final value.
            widgetLayoutManager.scrollAllowed = endId != BingeRailIds.stateExpanded
        }

        override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) = Unit
        override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) = Unit
        // After a transition, scrolling is allowed only in the expanded state.
        override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
            widgetLayoutManager.scrollAllowed = currentId == BingeRailIds.stateExpanded
            when (currentId) {
                BingeRailIds.stateHidden -> {
                    railState = RailState.Hidden
                    // Hidden is the only completed state that sets GONE, which is why handleState
                    // sets VISIBLE again before peek or expand.
                    visibility = View.GONE
                }
                BingeRailIds.statePeek -> {
                    railState = RailState.Peek
                    presenter.onVisibilityChanged(BingeRailState.RailVisibility.Peek)
                }
                BingeRailIds.stateExpanded -> {
                    railState = RailState.Expanded
                    presenter.onVisibilityChanged(BingeRailState.RailVisibility.Expanded)
                }
            }
        }
    }

    private fun createScrollListener() = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // expanded is cleared when an overscroll sends the rail back to peek or dismisses it
            // at peek.
            if (expanded) {
                // While expanded, every scroll state change counts as user interaction, and
                // reaching idle reports Expanded again to the presenter.
                presenter.onUserInteraction()

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    presenter.onVisibilityChanged(BingeRailState.RailVisibility.Expanded)
                }
            }
        }
    }

    private fun subscribeEvents() = with(lifecycleOwner) {
        presenter.events.observe(
            this,
            Observer { event -> handleEvent(event) }
        )
    }

    private var railState = RailState.Hidden
    private fun handleEvent(event: BingeRailEvent) = when (event) {
        is BingeRailEvent.Reset -> {
            // A reset returns the list to its first item and asks the presenter for the peek
            // state.
            binding.rvRail.scrollToPosition(0)
            presenter.onVisibilityChanged(BingeRailState.RailVisibility.Peek)
        }
    }

    private fun subscribeState() = with(lifecycleOwner) { observeStateAndCountdown() }

    private fun observeStateAndCountdown() {
        presenter.state.observe(
            lifecycleOwner,
            Observer { state -> handleState(state) }
        )

        // The countdown flow is collected by collectWithLifecycle and is not removed in onStop
        // like the two LiveData observers.
        presenter.countdownState.collectWithLifecycle(lifecycleOwner) {
            binding.countdownTimer.setState(it)
        }
    }

    private fun handleState(state: BingeRailState) {
        // The gesture flags are updated before any transition starts, so the layout manager uses
        // the new flags for the coming motion.
        widgetLayoutManager.overScrollEnabled = state.overScrollEnabled
        widgetLayoutManager.peekScrollEnabled = state.peekScrollEnabled

        // Only Loaded and ScrollToStart change the list, and other content values leave it as it
        // is.
        when (val event = state.railContent) {
            is BingeRailState.RailContent.Loaded -> railAdapter.updateItems(event.items)
            is BingeRailState.RailContent.ScrollToStart -> binding.rvRail.scrollToPosition(0)
            else -> Unit
        }

        when (state.railVisibility) {
            is BingeRailState.RailVisibility.Hidden ->
                if (binding.motionRail.currentState != BingeRailIds.stateHidden) binding.motionRail.transitionToState(BingeRailIds.stateHidden)
            is BingeRailState.RailVisibility.Peek -> {
                visibility = View.VISIBLE
                if (binding.motionRail.currentState != BingeRailIds.statePeek) binding.motionRail.transitionToState(BingeRailIds.statePeek)
            }
            is BingeRailState.RailVisibility.Expanded -> {
                visibility = View.VISIBLE
                // Marks the rail as expanded for the scroll listener; only the overscroll handler
                // clears it.
                expanded = true
                if (binding.motionRail.currentState != BingeRailIds.stateExpanded) binding.motionRail.transitionToState(BingeRailIds.stateExpanded)
            }
        }

        // Refreshed on every state because the label depends on canWatchNext and isDismissed.
        binding.btnAction.text = buttonLabel
    }

    private fun onRailOverscroll() {
        with(binding) {
            val motionLayout = motionRail
            motionLayout.apply {
                when {
                    // Going back to peek needs overscroll enabled and an expanded rail, and it
                    // scrolls the list back to the first item.
                    widgetLayoutManager.overScrollEnabled && currentState == BingeRailIds.stateExpanded && railState == RailState.Expanded -> {
                        expanded = false
                        presenter.onVisibilityChanged(BingeRailState.RailVisibility.Peek)
                        binding.rvRail.smoothScrollToPosition(0)
                    }
                    // An overscroll at peek dismisses the rail whether or not overScrollEnabled is
                    // set.
                    currentState == BingeRailIds.statePeek && railState == RailState.Peek -> {
                        expanded = false
                        presenter.onDismiss()
                    }
                }
            }
        }
    }

    private fun onRailPeekScroll() {
        with(binding) {
            val motionLayout = motionRail
            // A scroll at peek expands the rail only when the state allows peek scrolling.
            if (widgetLayoutManager.peekScrollEnabled && motionLayout.currentState == BingeRailIds.statePeek)
                motionRail.transitionToState(BingeRailIds.stateExpanded)
        }
    }

    override fun onAssetClick(
        asset: CollectionAssetUiModel,
        position: Int,
        rowIndex: Int?,
        columnIndex: Int?
    ) {
        presenter.onAssetClick(asset, position)
    }

    /**
     * Refreshes the rail data.
     */
    fun refreshRail() {
        presenter.refresh()
    }

    /**
     * Hides the rail.
     */
    fun hideRail() {
        presenter.hide(true)
        // Set right away instead of waiting for the hide transition to finish, so overscroll
        // gestures stop acting at once.
        railState = RailState.Hidden
    }

    /**
     * Loads the rail for the given params.
     *
     * @param bingeRailParams The params of the rail to load.
     */
    fun loadBingeRail(bingeRailParams: String) {
        presenter.loadRail(bingeRailParams)
    }

    private fun setupViews() {
        railAdapter = CollectionRailAdapter(
            null,
            deviceInfo,
            false,
            AssetConfig.DefaultAssetConfig,
            viewImpressionTrackerFactory.create(lifecycleOwner, binding.rvRail),
        )

        railAdapter.setListener(this)

        binding.run {
            btnAction.text = buttonLabel
            tvMessage.text = labels.get(LabelKeys.DismissMessage)
            // Sizes the countdown view to exactly one rail cell.
            with(viewCountdown.layoutParams as ConstraintLayout.LayoutParams) {
                height = cellParams.cellHeight
                width = cellParams.cellWidth
                viewCountdown.layoutParams = this
            }

            guidelinePeek.setGuidelinePercent(peekPositionPercentage)
            gradientBackground.background = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, gradientColors)
            btnAction.setOnClickListener { presenter.onDismiss() }
            with(rvRail) {
                layoutManager = widgetLayoutManager
                adapter = railAdapter
                addItemDecoration(createItemDecoration())
                addOnScrollListener(createScrollListener())
            }
        }

        // Walk up the context chain to the hosting activity.
        var ctx: Context = context
        while (ctx is ContextWrapper && ctx !is Activity) {
            ctx = ctx.baseContext
        }
        // The display metrics come from the activity's default display, so screenWidthPx is the
        // full display width in pixels.
        val activity = (ctx as? Activity) as Activity
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenWidthPx = displayMetrics.widthPixels
        binding.motionRail.apply {
            addTransitionListener(createMotionListener())
            // Offsets the rail container in each constraint set before any transition runs; with a
            // 1080 px width, hidden is shifted 2160 px and peek and expanded 540 px.
            getConstraintSet(BingeRailIds.stateHidden)?.setTranslationX(BingeRailIds.railContainer, screenWidthPx * 2f)
            getConstraintSet(BingeRailIds.statePeek)?.setTranslationX(BingeRailIds.railContainer, screenWidthPx / 2f)
            getConstraintSet(BingeRailIds.stateExpanded)?.setTranslationX(BingeRailIds.railContainer, screenWidthPx / 2f)
        }
    }

    /**
     * Declared before the init block because setupViews reads it during construction, and Kotlin
     * runs property initializers and init blocks in the order they appear.
     */
    private val gradientColors = intArrayOf(
        ContextCompat.getColor(context, ColorIds.bingeGradientStart),
        ContextCompat.getColor(context, ColorIds.bingeGradientEnd),
    )

    val displayMetrics = DisplayMetrics()

    /**
     * Must stay below every property that setupViews reads, or those properties would still be
     * uninitialized when it runs.
     */
    init {
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        // Turning off clipping lets the translated rail container draw outside this view's bounds.
        clipChildren = false
        clipToPadding = false

        isFocusableInTouchMode = true
        requestFocus()

        setupViews()
    }
}
