/*
 * Shows a collection page as one RecyclerView that holds either a vertical list of rails or a
 * single grid of assets, driven by the state that CollectionViewModel publishes. onViewCreated
 * reads the intent params, builds the impression trackers, picks and wires the grid or rail
 * adapter, then observes rails state and one-off events. Each state change switches the loading,
 * error and empty views and binds the rails. Clicks and view-model events become CollectionIntent
 * values sent through the injected navigator, or direct nav-controller moves. Scroll listeners,
 * the snap helper and a computed bottom padding keep a saved rail position snapped near the top
 * and are rebuilt on orientation changes; the binding only exists between onCreateView and
 * onDestroyView, so every method reading bindingValue must run inside that window.
 */
package com.dortano.legacy.monolith.collection.group

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnelix.domain.collection.CollectionRailParams
import com.dortano.feature.chromecast.helpers.CastController
import com.dortano.ui.core.Dimens
import db.TrackingEvent
import db.Tracker
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.core.os.BundleCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dortano.ui.core.util.clickHelper.SingleClickHelper
import com.selnelix.domain.collection.CollectionType
import com.selnelix.domain.analytics.entity.PageType
import templates.RailTemplate
import com.selnelix.corecomponents.view.collections.CollectionAssetListener
import com.selnelix.corecomponents.view.collections.CollectionCellSizeProvider
import com.selnelix.corecomponents.view.collections.Recyclable
import com.selnelix.corecomponents.view.collections.LayoutMetrics
import com.selnelix.corecomponents.view.collections.SecondaryNavigationManager
import com.selnelix.corecomponents.view.collections.createCollectionRailParams
import com.selnelix.corecomponents.view.collections.rail.ClickLocation
import com.selnelix.corecomponents.view.collections.rail.CollectionRailView
import com.selnelix.corecomponents.view.collections.rail.cell.immersivehighlights.ImmersiveHighlightsCallbacks
import com.dortano.analytics.impressiontracking.ui.view.BottomNavigationValidAreaTransformer
import com.dortano.analytics.impressiontracking.ui.view.ImpressionTracker
import com.dortano.analytics.impressiontracking.ui.view.SectionsViewValidAreaTransformer
import com.dortano.analytics.impressiontracking.ui.view.StatusBarValidAreaTransformer
import com.dortano.analytics.usertracking.track
import com.dortano.analytics.impressiontracking.ui.view.ValidAreaTransformer
import com.dortano.analytics.impressiontracking.ui.view.ViewPagerImpressionTracker
import com.dortano.analytics.usertracking.UserTracking
import com.dortano.analytics.usertracking.UserTrackingEvent
import com.dortano.feature.channels.repository.SelectedChannel
import com.dortano.feature.channels.usecase.SelectChannelEventUseCase
import com.dortano.feature.chromecast.helpers.ChromecastDrawerMenuHandler
import com.dortano.feature.chromecast.helpers.PlayServicesHelper
import com.dortano.feature.chromecast.usecase.ChromecastNavigation
import com.dortano.feature.chromecast.usecase.IsPlayServicesAvailableUseCase
import com.dortano.feature.entitlementsrefresh.EntitlementsRefreshManager
import com.dortano.legacy.collectionadapter.models.CollectionAssetUiModel
import com.dortano.legacy.collectionadapter.models.CollectionGroupUiModel
import com.dortano.legacy.collectionadapter.models.CollectionSectionUiModel
import com.dortano.legacy.monolith.collection.CollectionIntentParams
import com.dortano.legacy.monolith.collection.CollectionNavigationProvider
import com.dortano.legacy.monolith.main.NavigationViewModel
import com.dortano.legacy.monolith.main.MainActivityDestinations
import com.selnelix.player.PlayerNavigationParams
import com.dortano.player.model.session.PlaybackOrigin
import com.dortano.ui.arch.Navigator
import com.dortano.ui.core.ContextUtils
import com.dortano.ui.core.ItemPickerView
import com.dortano.ui.labels.Labels
import configchange.ConfigChangeHelper
import dagger.hilt.android.AndroidEntryPoint
import com.dortano.core.info.DeviceInfo
import com.dortano.core.info.DeviceInfoUtils
import com.dortano.featureflags.FeatureFlag
import com.dortano.featureflags.FeatureFlags
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import com.fenrario.dortano.R
import com.dortano.core.logging.Logger
import com.dortano.feature.mainnavigation.ui.shared.mainnavigationevents.MainNavigationDestinationEvents
import com.selnelix.navigation.coordinators.safeNavigate
import snap.SecondaryNavigationSnapHelper
import tracing.PageOpenTrace
import tracing.PerfTracer
import tracing.RailsLoadTrace
import tracing.RailsRenderTrace
import tracing.TileClickTrace
import tracing.TileNavigationTrace

/**
 * Fragment for a collection page; as the CollectionAssetListener handed to both adapters, it
 * receives their header and tile clicks through onHeaderClick and onAssetClick.
 */
@AndroidEntryPoint(BaseFragment::class)
internal class CollectionGroupFragment :
    Hilt_CollectionGroupFragment(),
    CollectionAssetListener {
    /**
     * Observer that forwards every value to a wrapped function, with equality and hash based on
     * that function, so two adapters wrapping the same lambda count as the same observer.
     */
    internal class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

        override fun onChanged(plan: Any?) {
            function(plan)
        }

        override fun getFunctionDelegate(): Function<*> = function

        override fun equals(other: Any?): Boolean {
            // Only objects that are both an Observer and a FunctionAdapter can be equal, and only
            // when their delegates are equal; anything else, including null, returns false.
            if (other is Observer<*> && other is FunctionAdapter) {
                return getFunctionDelegate() == other.getFunctionDelegate()
            }
            return false
        }

        override fun hashCode(): Int = getFunctionDelegate().hashCode()
    }

    /**
     * One-shot listener that reports the page as fully drawn on the first global layout where the
     * list has a real size and at least one child.
     */
    class FullyDrawnListener internal constructor(
        private val recyclerView: RecyclerView,
        private val fragment: CollectionGroupFragment
    ) : android.view.ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // Wait until the list has been measured and has at least one child before reporting it as drawn.
            if (recyclerView.measuredWidth > 0 && recyclerView.measuredHeight > 0 && recyclerView.childCount > 0) {
                // The listener removes itself before reporting because global layout fires on
                // every pass; without this the report, the view-model call and the tracking event
                // would repeat.
                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val activity: ComponentActivity? = fragment.activity
                // When the fragment is no longer attached, activity is null and only the activity
                // report is skipped; the view-model call and tracking event still run.
                activity?.reportFullyDrawn()
                fragment.collectionViewModel.onPageFullyDrawn()
                Tracker.track(TrackingEvent.COLLECTION_GROUP_FULLY_DRAWN)
            }
        }
    }

    /**
     * Factory producer that prefers the owner's default factory when the owner supplies one, and
     * otherwise falls back to the fragment's own default factory. The owner is lazy, so it is
     * resolved only when invoke runs.
     */
    class FragmentViewModelFactoryProvider(
        private val fragment: Fragment,
        private val owner: Lazy<ViewModelStoreOwner>
    ) : () -> ViewModelProvider.Factory {

        override fun invoke(): ViewModelProvider.Factory {
            val factoryOwner = owner.value as? HasDefaultViewModelProviderFactory
            return factoryOwner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        }
    }

    /**
     * Returns the fragment given at construction on every call.
     */
    class FragmentProvider(private val fragment: Fragment) : () -> Fragment {

        override fun invoke(): Fragment = fragment
    }

    /**
     * Looks up the activity's store through requireActivity, so invoking it before the fragment is
     * attached throws IllegalStateException.
     */
    class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {

        override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
    }

    class ActivityCreationExtrasProvider(
        private val extrasProducer: (() -> CreationExtras)?,
        private val fragment: Fragment
    ) : () -> CreationExtras {

        /**
         * Extras from the caller's producer win; when the producer is null or returns null, the
         * attached activity's default creation extras are used.
         */
        override fun invoke(): CreationExtras {
            val extras = extrasProducer?.invoke()
            if (extras != null) {
                return extras
            }
            return fragment.requireActivity().defaultViewModelCreationExtras
        }
    }

    /**
     * Returns the activity's default factory; like the store provider, it needs the fragment
     * attached when invoked.
     */
    class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {

        override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
    }

    /**
     * Linear layout manager that turns off predictive item animations, so RecyclerView does not
     * run the extra pre-layout pass for them.
     */
    class CollectionsRailLayoutManager internal constructor(context: Context) : LinearLayoutManager(context) {

        override fun supportsPredictiveItemAnimations(): Boolean = false
    }

    /**
     * Grid layout manager whose children all take the rail's cell size from params.
     */
    class GridRailLayoutManager internal constructor(
        columns: Int,
        private val params: CollectionRailParams,
        context: Context
    ) : GridLayoutManager(context, columns) {

        // Forces every item to the rail's fixed item size.
        override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
            // Returning true after overwriting the size makes RecyclerView keep the changed
            // params, so every child ends up cellWidth by cellHeight whatever the adapter set;
            // null params are accepted untouched.
            if (lp != null) {
                lp.width = params.cellWidth
            }
            if (lp != null) {
                lp.height = params.cellHeight
            }
            return true
        }

        override fun supportsPredictiveItemAnimations(): Boolean = false
    }

    /**
     * Decoration that gives every item the grid top spacing from resources, no right or bottom
     * offset, and a left offset only in multi-column layouts.
     */
    class RailSpacingDecoration internal constructor(
        private val recyclerView: RecyclerView,
        private val params: CollectionRailParams,
        private val columns: Int
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Position can be -1 for a child being removed; in Kotlin -1 % columns is -1, not 0,
            // so such a child gets the half-spacing left offset.
            val position = parent.getChildAdapterPosition(view)
            val topSpacing = recyclerView.resources.getDimensionPixelSize(Dimens.gridItemTopSpacing)
            val spacing = params.railPadding
            outRect.top = topSpacing
            outRect.right = 0
            outRect.bottom = 0
            // Worked case with columns = 3 and railPadding = 24: positions 0, 3 and 6 get left 0,
            // all others get left 12. With one column, as addRailDecoration passes, only the top
            // offset is set.
            if (columns > 1) {
                // Items outside the first column are shifted by half the spacing.
                outRect.left = if (position % columns != 0) spacing / 2 else 0
                return
            }
            outRect.left = 0
        }
    }

    /**
     * Layout-change listener that removes itself on its first callback and then passes the height
     * of the list's first child, or null when the list has no child, to function.
     */
    class LayoutHeightListener(
        private val function: (Int?) -> Unit,
        private val fragment: CollectionGroupFragment,
        private val recyclerView: RecyclerView
    ) : View.OnLayoutChangeListener {

        override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            view.removeOnLayoutChangeListener(this)
            val itemView = fragment.findFirstChildView(recyclerView.layoutManager)
            function(itemView?.height)
        }
    }

    /**
     * Wraps CastController.open as a no-argument function; invoke and open do the same thing.
     */
    internal class ChromecastOpenFunction(private val receiver: CastController) : () -> Unit {

        fun open() {
            receiver.open()
        }

        override fun invoke() {
            open()
        }
    }

    /**
     * Function object that calls ownerProducer again on every invoke, so nothing is cached between
     * calls.
     */
    class OwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {

        override fun invoke(): ViewModelStoreOwner = ownerProducer()
    }

    /**
     * Same wrapping as OwnerProducer: each invoke calls ownerProducer afresh.
     */
    class OwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {

        override fun invoke(): ViewModelStoreOwner = ownerProducer()
    }

    /**
     * Returns the fragment given at construction on every call.
     */
    class ViewModelFragmentProvider(private val fragment: Fragment) : () -> Fragment {

        override fun invoke(): Fragment = fragment
    }

    /**
     * Reading owner.value resolves the lazy owner on the first call; later calls reuse it.
     */
    class OwnerViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {

        override fun invoke(): ViewModelStore = owner.value.viewModelStore
    }

    class OwnerCreationExtrasProvider(
        private val extrasProducer: (() -> CreationExtras)?,
        private val owner: Lazy<ViewModelStoreOwner>
    ) : () -> CreationExtras {

        /**
         * Caller extras win; otherwise the owner's default extras, and CreationExtras.Empty when
         * the owner has no default factory.
         */
        override fun invoke(): CreationExtras {
            val extras = extrasProducer?.invoke()
            if (extras != null) {
                return extras
            }
            val factoryOwner = owner.value as? HasDefaultViewModelProviderFactory
            return factoryOwner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }

    class OwnerViewModelFactoryProvider(
        private val fragment: Fragment,
        private val owner: Lazy<ViewModelStoreOwner>
    ) : () -> ViewModelProvider.Factory {

        /**
         * Owner's default factory when the owner provides one, else the fragment's default
         * factory.
         */
        override fun invoke(): ViewModelProvider.Factory {
            val factoryOwner = owner.value as? HasDefaultViewModelProviderFactory
            return factoryOwner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        }
    }

    class OwnerStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {

        /**
         * Store of the lazily resolved owner.
         */
        override fun invoke(): ViewModelStore = owner.value.viewModelStore
    }

    class OwnerExtrasProvider(
        private val extrasProducer: (() -> CreationExtras)?,
        private val owner: Lazy<ViewModelStoreOwner>
    ) : () -> CreationExtras {

        /**
         * Same order as OwnerCreationExtrasProvider: caller extras, then the owner's defaults,
         * then CreationExtras.Empty.
         */
        override fun invoke(): CreationExtras {
            val extras = extrasProducer?.invoke()
            if (extras != null) {
                return extras
            }
            val factoryOwner = owner.value as? HasDefaultViewModelProviderFactory
            return factoryOwner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }

    /**
     * This and the next two transformers are put together in onViewCreated to narrow the area in
     * which a view counts as visible for impressions.
     */
    @Inject
    lateinit var bottomNavigationBarValidAreaTransformer: BottomNavigationValidAreaTransformer

    @Inject
    lateinit var statusBarValidAreaTransformer: StatusBarValidAreaTransformer

    @Inject
    lateinit var sectionsViewValidAreaTransformer: SectionsViewValidAreaTransformer

    /**
     * Its collectionIntentParams is read before the arguments bundle in onViewCreated; the bundle
     * is only a fallback when it is null.
     */
    @Inject
    lateinit var args: CollectionGroupArgs

    @Inject
    lateinit var labels: Labels

    @Inject
    lateinit var deviceInfo: DeviceInfo

    @Inject
    lateinit var chromecastNavigation: ChromecastNavigation

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var playServicesHelper: PlayServicesHelper

    @Inject
    lateinit var entitlementsRefreshManager: EntitlementsRefreshManager

    @Inject
    lateinit var chromecastDrawerMenuHandler: ChromecastDrawerMenuHandler

    @Inject
    lateinit var isPlayServicesAvailableUseCase: IsPlayServicesAvailableUseCase

    @Inject
    lateinit var singleClickHelper: SingleClickHelper

    @Inject
    lateinit var mainNavigationDestinationEvents: MainNavigationDestinationEvents

    @Inject
    lateinit var selectChannelEventUseCase: SelectChannelEventUseCase

    @Inject
    lateinit var collectionCellSizeProvider: CollectionCellSizeProvider

    /**
     * Builds the nav-graph directions used by navigateToCollection.
     */
    @Inject
    lateinit var collectionNavigationProvider: CollectionNavigationProvider

    @Inject
    lateinit var userTracking: UserTracking

    @Inject
    lateinit var viewImpressionTrackerFactory: ImpressionTracker.Factory

    @Inject
    lateinit var viewPagerImpressionTrackerFactory: ViewPagerImpressionTracker.Factory

    @Inject
    lateinit var secondaryNavigationManager: SecondaryNavigationManager

    /**
     * Every CollectionIntent leaves the fragment through this navigator, via dispatchIntent.
     */
    @Inject
    lateinit var navigator: Navigator<CollectionIntent>

    /**
     * Both view models are scoped to this fragment; navigationViewModel below is scoped to the
     * activity, so the loading overlay it controls is shared with the host.
     */
    private val collectionViewModel: CollectionViewModel by viewModels()
    private val railsViewModel: RailsViewModel by viewModels()
    private val navigationViewModel: NavigationViewModel by activityViewModels()

    /**
     * Lazy, so the flag is read once per fragment instance and only after injection has filled
     * featureFlags.
     */
    private val isImmersiveHighlightsEnabled by lazy {
        featureFlags.isEnabled(FeatureFlag.ImmersiveHighlights)
    }
    /**
     * Non-null only between onCreateView and onDestroyView; bindingValue uses !! and throws
     * NullPointerException outside that window.
     */
    private var binding: FragmentCollectionGroupBinding? = null
    private val bindingValue: FragmentCollectionGroupBinding
        get() = binding!!

    /**
     * Only one of railsAdapter and gridAdapter is set per view, chosen in setupRails by
     * isGridCollection.
     */
    private var railsAdapter: CollectionGroupAdapter? = null

    private var gridAdapter: GridAdapter? = null

    /**
     * Set by parseParams: Collection when a non-blank collection id is given, otherwise Home.
     */
    private var pageType: PageType = PageType.Home

    private var collectionId: String? = null
    private var collectionTitle: String? = null

    /**
     * Falls back to "Homepage" when the params or their section are null.
     */
    private var pageSource: String? = null

    /**
     * Taken from the params' linkId; used as the playback origin and tracking id, with "" in place
     * of null.
     */
    private var playbackOriginId: String? = null

    /**
     * Gates the subscription to secondary-navigation updates in observeViewModels, so it must be
     * set by parseParams first.
     */
    private var showSecondaryNavigation: Boolean = false

    /**
     * Last orientation the layout was built for; onConfigurationChanged compares against it to
     * skip changes that keep the orientation.
     */
    private var lastOrientation: Int? = null

    /**
     * Created in onViewCreated before anything uses it; onDestroyView detaches it from the list
     * with attachTo(null).
     */
    private lateinit var secondaryNavigationSnapHelper: SecondaryNavigationSnapHelper

    /**
     * Attached in onStart and removed in onStop; forwards scrolls to the secondary navigation and
     * reports the visible rail range.
     */
    private val railScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            onRailsScrolled(recyclerView, dy)

            // GridLayoutManager extends LinearLayoutManager, so the grid layout also passes this
            // cast and reports its positions.
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager

            layoutManager?.let { llm ->
                val firstVisible = llm.findFirstVisibleItemPosition()
                val lastVisible = llm.findLastVisibleItemPosition()

                // Both positions are -1 when nothing is laid out and are passed on as is, unlike
                // updateSnapHelperPosition, which filters them.
                collectionViewModel.onRailsPositionChanged(firstVisible, lastVisible, dy)
            }
        }
    }

    private val snapScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            updateSnapHelperPosition(recyclerView)
        }
    }

    /**
     * Does nothing without a saved position; the call is posted so the manager runs after the
     * current scroll and layout pass.
     */
    private fun onRailsScrolled(recyclerView: RecyclerView, dy: Int) {
        collectionViewModel.getSavedPosition()?.let { position ->
            recyclerView.post {
                secondaryNavigationManager.onRailsScrolled(recyclerView, position, dy)
            }
        }
    }

    /**
     * Creates the grid adapter; the span-count lambda reads the current layout manager on each
     * call, so it follows the GridLayoutManager that updateGridAdapterItemDecorator installs.
     */
    private fun setupGridAdapter(
        view: RecyclerView,
        viewImpressionTracker: ImpressionTracker
    ) {
        gridAdapter = GridAdapter(
            ItemPickerView.Default,
            this,
            viewImpressionTracker,
            deviceInfo
        ) { getGridSpanCount(view) }
        // Must run before the adapter is set, because it installs the GridLayoutManager that
        // getGridSpanCount casts to.
        updateGridAdapterItemDecorator()
        view.adapter = gridAdapter
    }

    private fun getGridSpanCount(view: RecyclerView): Int {
        // The cast throws ClassCastException if the list holds a non-grid layout manager when the
        // lambda is called.
        val layoutManager = (view.layoutManager) as GridLayoutManager
        return layoutManager.spanCount
    }

    /**
     * Resolved through a themed context; addBottomPadding uses it as the minimum bottom padding
     * and its default value.
     */
    private fun getSnapSpacing(): Int {
        return ContextUtils.getThemedContext(requireContext()).resources.getDimensionPixelSize(R.dimen.snap_min_padding)
    }

    /**
     * Read from current display metrics on each access, so it reflects the orientation at the time
     * of the call.
     */
    private val screenWidth: Int
        get() = resources.displayMetrics.widthPixels

    /**
     * Rebuilds the grid's look from scratch: decorations, a fresh GridLayoutManager and horizontal
     * padding. Runs at grid setup and on each orientation change.
     */
    private fun updateGridAdapterItemDecorator() {
        val recyclerView = bindingValue.collectionItemsHolder
        // Span count comes from resources, so it can differ between configurations such as
        // orientations.
        val spanCount = recyclerView.resources.getInteger(R.integer.grid_span_count)
        // runBlocking waits on the calling thread for the suspending hasEntitlement result before
        // the params are built.
        val collectionRailParams = createCollectionRailParams(
            RailTemplate.COLLECTION_GRID.value,
            screenWidth,
            collectionCellSizeProvider,
            deviceInfo,
            runBlocking { collectionViewModel.hasEntitlement() }
        )

        // Existing decorations are removed first so repeated calls do not stack offsets.
        clearItemDecorations()
        recyclerView.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Spreads the horizontal spacing evenly between the grid columns
                    val column = recyclerView.getChildAdapterPosition(view) % spanCount
                    val spacing = collectionRailParams.leftRightSpacing
                    // Worked case with spacing 16 and 3 spans: column 0 gets left 0 and right 11,
                    // column 1 left 5 and right 6, column 2 left 10 and right 0, so each gap
                    // between columns adds up to 16.
                    outRect.left = spacing * column / spanCount
                    outRect.right = spacing - spacing * (column + 1) / spanCount
                }
            }
        )

        // A new GridLayoutManager replaces the old one, dropping its scroll state.
        recyclerView.layoutManager = GridLayoutManager(
            recyclerView.context,
            spanCount
        )

        // Side padding equals the column spacing, so the outer edges match the gaps between
        // columns.
        val horizontalPadding = collectionRailParams.leftRightSpacing
        recyclerView.setPadding(
            horizontalPadding,
            recyclerView.paddingTop,
            horizontalPadding,
            recyclerView.paddingBottom
        )
    }

    /**
     * Sets up the shared list: fixed size, scrollability reporting, callback bundles, one of the
     * two adapters, and a rail spacing decoration after the first layout.
     */
    private fun setupRails(
        viewImpressionTracker: ImpressionTracker,
        viewPagerImpressionTracker: ViewPagerImpressionTracker
    ) {
        val recyclerView = bindingValue.collectionItemsHolder

        // Tells RecyclerView that adapter content changes do not alter its own size, so they do
        // not force a relayout of the list view itself.
        recyclerView.setHasFixedSize(true)

        // After every layout the view model learns whether the list can scroll in either direction
        // (1 is down, -1 is up).
        recyclerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val canScroll = recyclerView.canScrollVertically(1) || recyclerView.canScrollVertically(
                -1
            )
            collectionViewModel.setScrollable(canScroll)
        }

        // Watchlist toggles go through singleClickHelper, which hands a finish callback to the
        // view model; plays use playbackOriginId or ""; asset clicks report position -1 and no row
        // or column.
        val watchNowCallbacks = WatchNowCallbacks(
            { details -> railsViewModel.watchlistState(details) },
            { details -> railsViewModel.isInWatchlist(details) },
            { asset ->
                singleClickHelper.invoke { onActionFinishedCallback ->
                    railsViewModel.toggleWatchlist(asset, RailsViewModel.Source.Home, onActionFinishedCallback)
                }
            },
            { videoMetaData ->
                dispatchIntent(
                    CollectionIntent.PlayVideo(videoMetaData, PlaybackOrigin.Collection(playbackOriginId ?: ""))
                )
            },
            { params -> dispatchIntent(CollectionIntent.OpenDetails(params)) },
            { params -> dispatchIntent(CollectionIntent.Paywall(params)) },
            { asset, clickLocation ->
                collectionViewModel.onAssetClick(asset, -1, clickLocation, null, null)
            },
            { event -> collectionViewModel.onRailEvent(event) },
            { collectionViewModel.onWatchNowAction() },
            { asset -> dispatchIntent(CollectionIntent.AssetRequested(asset)) }
        )

        // Highlight tile clicks start both tile traces inside the single-click guard and pass the
        // finish callback on to the view model.
        val immersiveHighlightsCallbacks = ImmersiveHighlightsCallbacks(
            { page -> collectionViewModel.onHighlightPageSelected(page) },
            { page, visible -> collectionViewModel.onHighlightPageVisibilityChanged(page, visible) },
            { asset, position, clickLocation ->
                singleClickHelper.invoke { onActionFinishedCallback ->
                    PerfTracer.start(TileClickTrace)
                    PerfTracer.start(TileNavigationTrace)
                    collectionViewModel.onAssetLocationClick(
                        asset,
                        position,
                        clickLocation,
                        null,
                        null,
                        onActionFinishedCallback
                    )
                }
            },
            { asset, position -> collectionViewModel.onHighlightAssetVisible(asset, position) },
            { asset -> collectionViewModel.onHighlightAssetFocused(asset) },
            { asset -> collectionViewModel.onHighlightAssetUnfocused(asset) },
            { asset ->
                singleClickHelper.invoke { onActionFinishedCallback ->
                    railsViewModel.onHighlightWatchlistClick(asset, onActionFinishedCallback)
                }
            }
        )

        // The choice between grid and rails is made once per view; nothing later swaps adapters.
        if (collectionViewModel.isGridCollection()) {
            setupGridAdapter(recyclerView, viewImpressionTracker)
        } else {
            setupCollectionsRailsAdapter(
                recyclerView,
                watchNowCallbacks,
                immersiveHighlightsCallbacks,
                viewImpressionTracker,
                viewPagerImpressionTracker
            )
        }

        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        // One-shot global-layout listener: after the first layout it removes itself and adds the
        // rail spacing decoration, for grid and rails alike.
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    addRailDecoration(recyclerView)
                }
            }
        )
    }

    /**
     * Rails adapter gets the saved horizontal scroll positions and rail indices from the view
     * model so rails can restore them; the picker is Collection with the link id when one is
     * given, else Home.
     */
    private fun setupCollectionsRailsAdapter(
        recyclerView: RecyclerView,
        watchNowCallbacks: WatchNowCallbacks,
        immersiveHighlightsCallbacks: ImmersiveHighlightsCallbacks,
        viewImpressionTracker: ImpressionTracker,
        viewPagerImpressionTracker: ViewPagerImpressionTracker
    ) {
        railsAdapter = CollectionGroupAdapter(
            this,
            collectionCellSizeProvider,
            pageSource,
            collectionViewModel.getRailScrollPositions(),
            collectionViewModel.getRailIndices(),
            labels,
            collectionViewModel.isMyStuff(),
            deviceInfo,
            runBlocking { collectionViewModel.hasEntitlement() },
            args.collectionIntentParams?.linkId?.let { ItemPickerView.Collection(it) }
                ?: ItemPickerView.Home,
            watchNowCallbacks,
            immersiveHighlightsCallbacks,
            viewLifecycleOwner,
            viewImpressionTracker,
            viewPagerImpressionTracker
        )
        recyclerView.adapter = railsAdapter
        // A plain LinearLayoutManager replaces whatever layout manager the list had.
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * Calls back at once when a rail view is already laid out; otherwise it waits for one layout
     * change and then passes the height found, which may still be null.
     */
    private fun doOnRailHeightLoaded(recyclerView: RecyclerView, onRailHeightLoaded: (Int?) -> Unit) {
        val railHeight = findRailView(recyclerView.layoutManager)?.height
        if (railHeight != null) {
            onRailHeightLoaded(railHeight)
            return
        }
        recyclerView.addOnLayoutChangeListener(
            object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    recyclerView.removeOnLayoutChangeListener(this)
                    onRailHeightLoaded(findRailView(recyclerView.layoutManager)?.height)
                }
            }
        )
    }

    /**
     * Adds a one-column RailSpacingDecoration; with one column its left offset is always 0, so
     * only the top spacing applies, and the rail_spacing value is not used for any offset.
     */
    private fun addRailDecoration(recyclerView: RecyclerView) {
        val resources = ContextUtils.getThemedContext(recyclerView.context).resources
        val spacingPx = resources.getDimensionPixelSize(R.dimen.rail_spacing)

        recyclerView.addItemDecoration(RailSpacingDecoration(recyclerView, CollectionRailParams(railPadding = spacingPx), 1))
    }

    /**
     * Tries the nav graph first; an IllegalStateException from finding the controller or building
     * the directions falls back to the navigator, as a grid or rails intent depending on the
     * collection type.
     */
    private fun navigateToCollection(params: CollectionIntentParams) {
        try {
            val controller = findNavController()
            val direction = collectionNavigationProvider.createDirections(
                controller,
                params
            )

            controller.safeNavigate(direction)
        } catch (e: IllegalStateException) {
            if (params.collectionType == CollectionType.COLLECTION_GRID) {
                dispatchIntent(CollectionIntent.NavigateToGrid(params))
                return
            }
            dispatchIntent(CollectionIntent.NavigateToRails(params))
        }
    }

    /**
     * Reports the first visible and last fully visible positions for snap tracking; called on each
     * scroll and once in onResume.
     */
    private fun updateSnapHelperPosition(recyclerView: RecyclerView) {
        (recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
            val firstVisible = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleCompletely = layoutManager.findLastCompletelyVisibleItemPosition()
            // The range is forwarded only when both values are valid positions.
            if (firstVisible >= 0 && lastVisibleCompletely >= 0) {
                collectionViewModel.updateVisibleRange(firstVisible, lastVisibleCompletely)
            }
        }
    }

    /**
     * The cast icon and secondary navigation see every page state before the views are switched.
     */
    private fun onRailsStateChanged(railsState: RailsState) {
        bindingValue.chromecastIcon.setState(railsState.pageState)

        secondaryNavigationManager.update(railsState.pageState)

        when (railsState.pageState) {
            // Loading ends the page-open trace and starts the rails-load trace, which renderRails
            // stops.
            PageState.Loading -> {
                hideErrorState()
                dismissNavigation()
                hideEmptyState()
                PerfTracer.stop(PageOpenTrace)
                PerfTracer.start(RailsLoadTrace)
                showLoadingIndicator()
            }

            // LoadingPaywall shows the shared activity-level loading overlay rather than this
            // fragment's indicator.
            PageState.LoadingPaywall -> {
                hideErrorState()
                hideLoadingIndicator()
                hideEmptyState()
                showPaywallLoading()
            }

            // Error makes the list INVISIBLE, keeping its layout space, and shows the error view.
            PageState.Error -> {
                hideLoadingIndicator()
                dismissNavigation()
                hideEmptyState()
                showErrorState()
            }

            PageState.Success -> {
                hideErrorState()
                hideLoadingIndicator()
                dismissNavigation()
                hideEmptyState()
                renderRails(railsState.railsData)
                // When the state carries a focused asset, the rails adapter's cancel runs and the
                // view model is told the asset is visible.
                railsState.focus.asset?.let { asset ->
                    railsAdapter?.cancel()
                    collectionViewModel.onAssetVisible(asset)
                }
            }
            // The empty state hides the list completely and removes it from accessibility.
            PageState.MyStuffEmpty -> {
                hideErrorState()
                hideLoadingIndicator()
                dismissNavigation()
                showEmptyState()
            }
        }
    }

    /**
     * Saves the layout manager state before binding new data and restores it afterwards, so the
     * vertical scroll position survives a re-render.
     */
    private fun renderRails(railsData: RailsData) {
        val recyclerView = bindingValue.collectionItemsHolder
        val recyclerViewState = recyclerView.layoutManager?.onSaveInstanceState()

        // Bottom padding and snap position are set before binding so the saved rail can reach its
        // snap position.
        addBottomPadding(railsData.rails)
        updateSnapPosition()

        // Load the rails
        if (collectionViewModel.isGridCollection()) {
            // A grid shows only the first rail's list; any further rails are ignored, and null is
            // submitted when there are none.
            gridAdapter?.submitList(railsData.rails.firstOrNull()?.railCollectionListUiModel)
        } else {
            railsAdapter?.bind(
                railsData.rails,
                screenWidth,
                collectionViewModel.getSavedPosition(),
                railsData.railFocus
            )
            // replace = false only adds a decoration when none exists, so repeated renders do not
            // stack spacing.
            setupRailDecorations(false)
        }

        recyclerViewState?.let {
            recyclerView.layoutManager?.onRestoreInstanceState(it)
        }

        // Stops the timing started in the Loading branch and starts the render timing.
        PerfTracer.stop(RailsLoadTrace)
        PerfTracer.start(RailsRenderTrace)
    }

    /**
     * Tablets only, and only while the view exists; replace clears every decoration before adding
     * the rail spacing again.
     */
    private fun setupRailDecorations(replace: Boolean) {
        if (DeviceInfoUtils.isTablet(deviceInfo) && view != null) {
            val recyclerView = bindingValue.collectionItemsHolder

            if (replace) {
                clearItemDecorations()
                addRailDecoration(recyclerView)
            } else if (recyclerView.itemDecorationCount == 0) {
                addRailDecoration(recyclerView)
            }
        }
    }

    private fun clearItemDecorations() {
        val recyclerView = bindingValue.collectionItemsHolder
        // The count is read once, and index 0 is removed that many times, so every decoration goes
        // whatever their order.
        repeat(recyclerView.itemDecorationCount) {
            recyclerView.removeItemDecorationAt(0)
        }
    }

    /**
     * Null params give a Home page, "Homepage" source, no link id and no secondary navigation.
     */
    private fun parseParams(collectionParams: CollectionIntentParams?) {
        collectionId = collectionParams?.collectionId
        collectionTitle = collectionParams?.title
        pageSource = collectionParams?.section ?: "Homepage"
        playbackOriginId = collectionParams?.linkId
        showSecondaryNavigation = collectionParams?.syncSnapWithSecondaryNavigation ?: false

        // A blank id is treated like a missing one.
        pageType = if (!collectionId.isNullOrBlank()) {
            PageType.Collection
        } else {
            PageType.Home
        }
    }

    /**
     * Scans children from last to first and returns the last laid-out section header, or null when
     * none is on screen.
     */
    private fun findSectionView(layoutManager: RecyclerView.LayoutManager?): View? {
        layoutManager ?: return null

        for (position in layoutManager.childCount - 1 downTo 0) {
            val view = layoutManager.getChildAt(position) ?: continue

            if (view.id == R.id.section_header) {
                return view
            }
        }
        return null
    }

    /** The list's first laid-out child (null when it has none). */
    internal fun findFirstChildView(layoutManager: RecyclerView.LayoutManager?): View? = layoutManager?.getChildAt(0)

    /**
     * Scans from the last child; only DEFAULT or WIREFRAME rails count. Other children cast to
     * null, whose template matches neither, so they are skipped.
     */
    private fun findRailView(layoutManager: RecyclerView.LayoutManager?): View? {
        layoutManager ?: return null

        for (position in layoutManager.childCount - 1 downTo 0) {
            val view = layoutManager.getChildAt(position) as? CollectionRailView

            if (view?.railTemplate == RailTemplate.DEFAULT || view?.railTemplate == RailTemplate.WIREFRAME) {
                return view
            }
        }
        return null
    }

    /**
     * Moves the snap helper to the saved rail; does nothing without a saved position.
     */
    private fun updateSnapPosition() {
        collectionViewModel.getSavedPosition()?.let { position ->
            secondaryNavigationSnapHelper.setPosition(position)
        }
    }

    /**
     * Resets the secondary navigation, then, when a saved position and current rails exist, waits
     * for the next layout to recompute the bottom padding and scroll.
     */
    private fun setupRailDecorationsForOrientation() {
        secondaryNavigationManager.reset()
        if (collectionViewModel.getSavedPosition() != null) {
            val rails = collectionViewModel.railsState.value?.railsData?.rails ?: return
            val recyclerView = bindingValue.collectionItemsHolder
            recyclerView.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        val shouldScroll = collectionViewModel.railsState.value?.focus?.shouldScroll ?: false
                        // Scrolls down by a full list height only when the padding left room to
                        // spare and the focus asks for scrolling; the padding lets the saved rail
                        // travel to the top.
                        if (addBottomPadding(rails) && shouldScroll) {
                            recyclerView.scrollBy(0, recyclerView.height)
                        }
                    }
                }
            )
        }
    }

    /**
     * Sizes the bottom padding so the rail at the saved position can be scrolled to the top.
     * Worked case: saved position 2 with 6 items leaves items 3 to 5; two 300px rails and one 80px
     * header total 680, so a 1000px list leaves 320, which becomes the padding if at least the
     * snap spacing.
     */
    private fun addBottomPadding(collections: List<CollectionGroupUiModel>): Boolean {
        val savedPosition = collectionViewModel.getSavedPosition() ?: return false

        val startBlockAtIndex = savedPosition
        var hasEnoughSpace = false
        // Requires a saved position above 0, rails of the type the view model checks for, and at
        // least one item after the saved one.
        if (collections.isNotEmpty() &&
            collectionViewModel.hasRailsOfType(collections) &&
            startBlockAtIndex > 0 &&
            collections.size > savedPosition + 1
        ) {
            val recyclerView = bindingValue.collectionItemsHolder
            doOnRailHeightLoaded(recyclerView) { railHeight ->
                if (railHeight == null) return@doOnRailHeightLoaded

                // A section height of 0 is used when no header is currently laid out.
                val sectionHeight = findSectionView(recyclerView.layoutManager)?.height ?: 0
                val futureCollections =
                    collections.subList(startBlockAtIndex + 1, collections.size)
                val numberOfRails =
                    futureCollections.count { it !is CollectionSectionUiModel }
                val numberOfSectionHeaders =
                    futureCollections.count { it is CollectionSectionUiModel }
                val totalHeight =
                    numberOfRails * railHeight + numberOfSectionHeaders * sectionHeight
                var paddingBottom = getSnapSpacing()
                val remainingHeight = recyclerView.height - totalHeight
                // When the items below do not leave room at least the snap spacing, the padding
                // stays at the snap spacing and hasEnoughSpace stays false.
                if (totalHeight < recyclerView.height && remainingHeight >= paddingBottom) {
                    hasEnoughSpace = true
                    paddingBottom = remainingHeight
                }

                recyclerView.setPadding(
                    recyclerView.paddingStart,
                    recyclerView.paddingTop,
                    recyclerView.paddingEnd,
                    paddingBottom
                )
            }
        }
        // The result reflects the computation only when doOnRailHeightLoaded ran its callback at
        // once; when it had to wait for a layout, false is returned.
        return hasEnoughSpace
    }

    /**
     * Only an orientation change rebuilds decorations, widths, padding and layout metrics; other
     * changes are passed to ConfigChangeHelper.skip.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        val orientation = newConfig.orientation
        if (lastOrientation != orientation) {
            lastOrientation = newConfig.orientation
            if (collectionViewModel.isGridCollection()) {
                updateGridAdapterItemDecorator()
            } else {
                setupRailDecorations(replace = true)
            }

            // The adapter gets the new width before the padding is recomputed for the new
            // orientation.
            railsAdapter?.onScreenWidthChanged(screenWidth)
            setupRailDecorationsForOrientation()
            updateLayoutMetrics()
            super.onConfigurationChanged(newConfig)
        } else {
            ConfigChangeHelper.skip(this, newConfig)
        }
    }

    /**
     * Hooks the secondary navigation flows, the snap helper and a data observer onto the rails
     * adapter; it needs setupRails to have created that adapter.
     */
    private fun observeViewModels() {
        // Observed only to keep the flow collected while the view is alive
        secondaryNavigationManager.state.asLiveData(timeoutInMs = 0L).observe(viewLifecycleOwner) { }

        if (showSecondaryNavigation) {
            // With a zero timeout the LiveData stops collecting as soon as it has no active
            // observer.
            secondaryNavigationManager.updates.asLiveData(timeoutInMs = 0L).observe(viewLifecycleOwner) {
                handleSecondaryNavigationUpdate(it)
            }
        }

        // Detached again in onDestroyView with attachTo(null).
        secondaryNavigationSnapHelper.attachTo(bindingValue.collectionItemsHolder)

        // Only rails get this observer; a grid never jumps to a pending position.
        railsAdapter?.registerAdapterDataObserver(
            object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    super.onItemRangeInserted(positionStart, itemCount)

                    collectionViewModel.getSavedPosition()?.let { position ->
                        if (collectionViewModel.hasPendingScroll()) {
                            // The list scrolls to the rail after the saved one, so with saved
                            // position 2 it goes to 3; posting waits until the inserted items are
                            // laid out.
                            val jumpToRail = position + 1
                            val recyclerView = bindingValue.collectionItemsHolder
                            recyclerView.post {
                                recyclerView.scrollToPosition(jumpToRail)
                                secondaryNavigationSnapHelper.refresh()
                            }
                        }
                    }
                }
            }
        )
    }

    private fun handleSecondaryNavigationUpdate(update: SecondaryNavigationManager.Update) {
        secondaryNavigationSnapHelper.update(update)
    }

    /**
     * Only with immersive highlights: collections that are neither grids nor sub-groups stop
     * fitting system windows, then the layout metrics are resent.
     */
    private fun updateWindowInsets(collectionParams: CollectionIntentParams) {
        if (isImmersiveHighlightsEnabled) {
            bindingValue.root.fitsSystemWindows = !isNonGridCollection(collectionParams.collectionType)
            updateLayoutMetrics()
        }
    }

    /**
     * Sends the current window size and the navigation and status bar heights to the view model;
     * called on setup and on each orientation change.
     */
    private fun updateLayoutMetrics() {
        val windowHeight = resources.displayMetrics.heightPixels
        val windowWidth = resources.displayMetrics.widthPixels
        val navigationBar = resources.getDimensionValue(R.dimen.navigation_bar_height, true)
        val statusBar = resources.getDimensionValue(R.dimen.status_bar_height, true)

        val collectionLayoutMetrics = LayoutMetrics(
            windowHeight,
            windowWidth,
            navigationBar,
            statusBar
        )
        collectionViewModel.setLayoutMetrics(collectionLayoutMetrics)
    }

    private fun showPaywallLoading() {
        navigationViewModel.showLoading()
    }

    private fun notifyScreenShown() {
        collectionViewModel.notifyScreenShown()
    }

    private fun onNavigationClick(button: View) {
        navigateUp()
    }

    /**
     * Falls back to finishing the activity when no NavController can be found.
     */
    private fun navigateUp() {
        try {
            findNavController().navigateUp()
        } catch (e: IllegalStateException) {
            requireActivity().finish()
        }
    }

    private fun dismissNavigation() {
        navigationViewModel.hideLoading()
    }

    /**
     * A null type also counts as non-grid.
     */
    private fun isNonGridCollection(collectionType: CollectionType?) =
        collectionType != CollectionType.COLLECTION_SUB_GROUP && collectionType != CollectionType.COLLECTION_GRID

    /**
     * Hides the cast icon container when the use case reports no Play Services; the click handler
     * is added only when attached and the helper reports availability.
     */
    private fun setupChromecastIcon() {
        val castIconContainer = bindingValue.subGroupChromecastIconContainer
        if (!isPlayServicesAvailableUseCase.invoke()) {
            castIconContainer.visibility = View.GONE
        } else {
            if (activity != null && playServicesHelper.isAvailable()) {
                bindingValue.chromecastIcon.setOnClickListener { chromecastDrawerMenuHandler.open() }
            }
        }
    }

    /**
     * Each intent runs in its own coroutine on the fragment's lifecycle scope, not the view's.
     */
    private fun dispatchIntent(intent: CollectionIntent) {
        lifecycleScope.launch { navigator.navigate(intent) }
    }

    /**
     * Observers use the view lifecycle, so they are dropped with the view and re-added in the next
     * onViewCreated.
     */
    private fun observeRailsStateChanges() {
        collectionViewModel.railsState.observe(viewLifecycleOwner) {
            onRailsStateChanged(it)
        }
        collectionViewModel.events.observe(viewLifecycleOwner) {
            handleCollectionEvent(it)
        }
        chromecastNavigation.observeLifecycle(viewLifecycleOwner)
    }

    private fun showLoadingIndicator() {
        bindingValue.loadingIndicator.show()
    }

    private fun hideLoadingIndicator() {
        bindingValue.loadingIndicator.hide()
    }

    private fun showEmptyState() {
        bindingValue.viewMyStuffEmpty.visibility = View.VISIBLE

        with(bindingValue.collectionItemsHolder) {
            visibility = View.GONE
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    private fun hideEmptyState() {
        bindingValue.viewMyStuffEmpty.visibility = View.GONE

        with(bindingValue.collectionItemsHolder) {
            visibility = View.VISIBLE
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * Error keeps the list's space (INVISIBLE); hiding the error makes the list VISIBLE again.
     */
    private fun showErrorState() {
        bindingValue.collectionItemsHolder.visibility = View.INVISIBLE
        bindingValue.errorView.visibility = View.VISIBLE
    }

    private fun hideErrorState() {
        bindingValue.collectionItemsHolder.visibility = View.VISIBLE
        bindingValue.errorView.visibility = View.GONE
    }

    /**
     * Maps each view-model event to navigation: most become navigator intents, Navigate tries the
     * nav graph first, Channel and Close go to the main Channels destination, and Back only
     * re-announces the screen.
     */
    private fun handleCollectionEvent(event: CollectionEvent) {
        when (event) {
            is CollectionEvent.OpenDetails -> {
                dispatchIntent(CollectionIntent.OpenDetails(event.params))
            }
            is CollectionEvent.Paywall -> {
                dispatchIntent(CollectionIntent.Paywall(event.params))
            }
            is CollectionEvent.Asset -> {
                dispatchIntent(CollectionIntent.AssetRequested(event.asset))
            }
            is CollectionEvent.Player -> {
                val params = event.params
                when (params) {
                    is PlayerNavigationParams.Play -> {
                        dispatchIntent(CollectionIntent.PlayVideo(params.videoMetadata, params.playbackOrigin))
                    }
                    is PlayerNavigationParams.Playlist -> {
                        dispatchIntent(CollectionIntent.PlayPlaylist(params.id, params.groupCampaign))
                    }
                }
            }
            is CollectionEvent.Playlist -> {
                // A playlist without an id is only logged; nothing is navigated.
                event.playlist.id?.let { playlistId ->
                    dispatchIntent(CollectionIntent.PlayPlaylist(playlistId, event.playlist.groupCampaign))
                } ?: Logger.error(TAG) { "Could not navigate to playlist with: $event" }
            }
            is CollectionEvent.Navigate -> {
                navigateToCollection(event.params)
            }
            is CollectionEvent.Sub -> {
                // Sub events always open as rails through the navigator, without trying the nav
                // graph.
                dispatchIntent(CollectionIntent.NavigateToRails(event.params))
            }
            is CollectionEvent.Channel -> {
                val channel = event.channel
                // The selected channel is null when the channel has no service key; either way the
                // app then goes to Channels.
                selectChannelEventUseCase(
                    SelectChannelEventUseCase.Params(
                        channel.serviceKey?.let {
                            SelectedChannel(
                                it,
                                channel.groupCampaign?.id,
                                channel.groupCampaign?.name
                            )
                        }
                    )
                )
                navigateToMainNavigation()
            }
            is CollectionEvent.Close -> {
                navigateToMainNavigation()
            }
            is CollectionEvent.Back -> {
                notifyScreenShown()
            }
        }
    }

    private fun navigateToMainNavigation() {
        mainNavigationDestinationEvents.send(MainActivityDestinations.Channels)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCollectionGroupBinding.inflate(inflater, container, false)
        return bindingValue.root
    }

    /**
     * Teardown order: release the adapter, detach the snap helper, recycle every Recyclable child,
     * drop the adapter, then clear the binding.
     */
    override fun onDestroyView() {
        railsAdapter?.release()
        secondaryNavigationSnapHelper.attachTo(null)

        bindingValue.collectionItemsHolder.apply {
            repeat(childCount) { index ->
                (getChildAt(index) as? Recyclable)?.recycle()
            }
            adapter = null
            // This assigns the fragment's binding field; any bindingValue read after this throws
            // until the next onCreateView.
            binding = null
        }
        super.onDestroyView()
    }

    /**
     * Setup order matters: params are parsed before setupRails, and the adapters must exist before
     * observeViewModels attaches to them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recording the starting orientation means a later change that keeps it is skipped.
        lastOrientation = resources.configuration.orientation

        // The snap offset is applied only with immersive highlights; otherwise it is 0.
        val downwardNavOffset = if (isImmersiveHighlightsEnabled) {
            resources.getDimensionPixelSize(R.dimen.secondary_navigation_offset)
        } else {
            0
        }
        secondaryNavigationSnapHelper = SecondaryNavigationSnapHelper(downwardNavOffset)

        // Setup from the intent params
        val collectionParams = args.collectionIntentParams
            ?: arguments?.let {
                // Fallback for fragments created by newInstance, which store the params under this
                // same key.
                BundleCompat.getParcelable(it, "collectionIntentParams", CollectionIntentParams::class.java)
            }

        // Add the page transformers
        val validAreaTransformers = mutableListOf<ValidAreaTransformer>()

        validAreaTransformers.add(bottomNavigationBarValidAreaTransformer)

        // Status-bar and section transformers are added only with immersive highlights, for
        // non-grid, non-sub-group types, and when the view model is not a grid; a null type adds
        // neither.
        collectionParams?.let { params ->
            params.collectionType?.let { type ->
                if (!isImmersiveHighlightsEnabled || !isNonGridCollection(type) || collectionViewModel.isGridCollection()) {
                    return@let
                }

                validAreaTransformers.add(statusBarValidAreaTransformer)
                validAreaTransformers.add(sectionsViewValidAreaTransformer)
            }
        }

        // Setup impression trackers
        val viewImpressionTracker = viewImpressionTrackerFactory.create(
            viewLifecycleOwner,
            bindingValue.collectionItemsHolder,
            validAreaTransformers
        )

        // The pager tracker only excludes the bottom navigation bar.
        val viewPagerImpressionTracker = viewPagerImpressionTrackerFactory.create(
            viewLifecycleOwner,
            bindingValue.collectionItemsHolder,
            listOf(bottomNavigationBarValidAreaTransformer)
        )

        // Must run before setupRails and observeViewModels, which read pageSource,
        // playbackOriginId and showSecondaryNavigation.
        parseParams(collectionParams)

        setupRails(
            viewImpressionTracker = viewImpressionTracker,
            viewPagerImpressionTracker = viewPagerImpressionTracker
        )

        observeViewModels()
        observeRailsStateChanges()

        collectionParams?.let {
            // Sub-groups show a toolbar whose back arrow and system back both call navigateUp; the
            // back callback is removed with the view lifecycle.
            if (it.collectionType == CollectionType.COLLECTION_SUB_GROUP) {
                bindingValue.toolbar.apply {
                    visibility = View.VISIBLE
                    setNavigationOnClickListener { view -> onNavigationClick(view) }

                    activity?.onBackPressedDispatcher?.addCallback(
                        viewLifecycleOwner,
                        object : OnBackPressedCallback(true) {
                            override fun handleOnBackPressed() {
                                navigateUp()
                            }
                        }
                    )
                }

                setupChromecastIcon()
            }

            // Runs for every non-null params, not only sub-groups.
            updateWindowInsets(it)
        }
    }

    /**
     * The snap listener is added here and removed in onPause; the range is pushed once right away
     * since no scroll may follow.
     */
    override fun onResume() {
        super.onResume()

        collectionViewModel.onResume()
        secondaryNavigationManager.setVisible(true)
        railsAdapter?.onResume()
        notifyScreenShown()
        val recyclerView = bindingValue.collectionItemsHolder
        recyclerView.addOnScrollListener(snapScrollListener)
        updateSnapHelperPosition(recyclerView)
        entitlementsRefreshManager.refresh(this)
        // Tracks with playbackOriginId, using "" when it is null.
        userTracking.track(UserTrackingEvent.CollectionVisible(playbackOriginId ?: ""))
    }

    override fun onStart() {
        super.onStart()
        // Paired with the removal in onStop.
        bindingValue.collectionItemsHolder.addOnScrollListener(railScrollListener)
    }

    override fun onStop() {
        super.onStop()

        // Clears the shared loading overlay, which LoadingPaywall may have shown.
        navigationViewModel.hideLoading()
        bindingValue.collectionItemsHolder.removeOnScrollListener(railScrollListener)
    }

    override fun onPause() {
        super.onPause()

        collectionViewModel.onPause()
        bindingValue.collectionItemsHolder.removeOnScrollListener(snapScrollListener)
    }

    /**
     * Header clicks go through the single-click guard.
     */
    override fun onHeaderClick(header: Any, position: Int) {
        singleClickHelper.invoke {
            collectionViewModel.onHeaderAction(header, position)
        }
    }

    /**
     * Both traces start on every call, before the single-click guard decides whether to forward
     * the click; tile clicks always report ClickLocation.TILE.
     */
    override fun onAssetClick(asset: CollectionAssetUiModel, position: Int, rowIndex: Int?, columnIndex: Int?) {
        PerfTracer.start(TileClickTrace)
        PerfTracer.start(TileNavigationTrace)
        singleClickHelper.invoke { onActionFinishedCallback ->
            collectionViewModel.onAssetLocationClick(
                asset,
                position,
                ClickLocation.TILE,
                rowIndex,
                columnIndex,
                onActionFinishedCallback
            )
        }
    }

    companion object {
        private const val TAG = "CollectionGroup"

        /**
         * Arguments are only set when params are given; onViewCreated reads the bundle only when
         * the injected args have no params.
         */
        @JvmStatic
        fun newInstance(collectionIntentParams: CollectionIntentParams?): CollectionGroupFragment {
            return CollectionGroupFragment().apply {
                collectionIntentParams?.let { params ->
                    arguments = Bundle().apply {
                        putParcelable("collectionIntentParams", params)
                    }
                }
            }
        }
    }
}
