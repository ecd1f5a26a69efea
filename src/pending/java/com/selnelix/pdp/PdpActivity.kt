/*
 * Shows the detail page for one item as a two-area screen, using the Programme, Series or Sle type
 * read from the launching intent. The hero area holds the trailer player and action buttons; the
 * collections area holds tabs for episodes, more like this and extras. The activity observes
 * PdpViewModel and pushes each loaded state into PdpEpoxyController inside runAndBuildModel,
 * consuming one-shot events to open dialogs, navigate and show the season selector. The download
 * and watchlist view models report their state back to PdpViewModel. The controller's listener
 * calls back here for area switches, tab selection, hero visibility and image requests, which
 * drive the animated toolbar and scroll transitions. Lifecycle methods attach and release the
 * trailer player, reload on restart, and save the current area and tab page so a recreated
 * activity can restore them.
 */
package com.selnelix.pdp

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.selnelix.R
import com.selnelix.collection.CollectionIntentParams
import com.selnelix.corecomponents.util.imageDiskStorage.ImageDiskStorageCallback
import com.selnelix.corecomponents.util.setTextOrGone
import com.selnelix.corecomponents.view.presenter.PresenterFactory
import com.selnelix.databinding.ActivityPdpBinding
import com.selnelix.databinding.SeasonSelectorBinding
import com.selnelix.domain.pdp.PdpType
import com.selnelix.domain.pdp.entity.CollectionsTabType
import com.selnelix.domain.pdp.entity.Episode
import com.selnelix.domain.pdp.entity.ItemBasicDetails
import com.selnelix.domain.pdp.entity.Season
import com.selnelix.drawermenu.downloads.DownloadDrawerMenuDialog
import com.selnelix.models.DialogAction
import com.selnelix.models.PaywallIntentParams
import com.selnelix.models.SimpleAlertDialogModel
import com.selnelix.models.UpsellPaywallIntentParams
import com.selnelix.navigation.NavigationIntent
import com.selnelix.navigation.NavigationProvider
import com.selnelix.pdp.adapter.SeasonAdapter
import com.selnelix.pdp.adapter.model.SeasonSelectorItem
import com.selnelix.pdp.epoxy.PdpEpoxyController
import com.selnelix.pdp.epoxy.TabSelectedManager
import com.selnelix.pdp.epoxy.data.CollectionsData
import com.selnelix.pdp.epoxy.data.CtaButtonsData
import com.selnelix.pdp.epoxy.data.HeroMetadata
import com.selnelix.pdp.epoxy.data.UhdBadge
import com.selnelix.pdp.epoxy.view.PdpHeroView
import com.selnelix.pdp.view.restoreCollectionsToolbar
import com.selnelix.pdp.view.snapRecyclerView.PdpArea
import com.selnelix.pdp.view.snapRecyclerView.PdpFlingListener
import com.selnelix.pdp.view.transitionToCollectionsToolbar
import com.selnelix.pdp.view.transitionToHeroToolbar
import com.selnelix.pdp.viewModel.PdpState
import com.selnelix.pdp.viewModel.PdpViewModel
import com.selnelix.pdp.viewModel.SeasonsViewModel
import com.selnelix.player.PlayerNavigationParams
import com.selnelix.player.model.VideoMetaData
import com.selnelix.util.dialog.DialogCreator
import com.selnelix.util.getStatusBarHeight
import com.selnelix.view.widget.dialog.SimpleAlertDialog
import com.selnelix.view.widget.downloadButton.DownloadButtonState
import com.selnelix.view.widget.downloadButton.DownloadButtonViewModel
import com.selnelix.view.widget.watchlistButton.WatchlistButtonState
import com.selnelix.view.widget.watchlistButton.WatchlistButtonViewModel
import com.dortano.analytics.events.AnalyticsEvents
import com.dortano.analytics.usertracking.UserTracking
import com.dortano.analytics.usertracking.UserTrackingEvent
import com.dortano.configs.Configs
import com.dortano.core.info.AppInfo
import com.dortano.core.info.ConfigurationInfo
import com.dortano.core.info.DeviceInfo
import com.dortano.feature.chromecast.helpers.ChromecastDrawerMenuHandler
import com.dortano.feature.chromecast.usecase.ChromecastNavigation
import com.dortano.feature.downloads.model.DownloadItem
import com.dortano.feature.downloads.ui.QualityPickerDialog
import com.dortano.feature.downloads.ui.actionsmenu.DownloadsActionsMenuDialog
import com.dortano.feature.downloads.ui.actionsmenu.DownloadsActionsMenuEvent
import com.dortano.feature.downloads.ui.actionsmenu.DownloadsActionsMenuModel
import com.dortano.feature.entitlementsrefresh.EntitlementsRefreshManager
import com.dortano.feature.offlinenotification.OfflineNotificationManager
import com.dortano.feature.onplatformpromotion.analytics.OnPlatformPromotionTracker
import com.dortano.featureflags.FeatureFlags
import com.dortano.legacy.collectionadapter.models.CollectionAssetUiModel
import com.dortano.player.engine.listeners.AdBreakListener
import com.dortano.player.engine.listeners.VideoMetricsListener
import com.dortano.player.model.session.PlaybackOrigin
import com.dortano.player.model.session.PlaybackSessionStatus
import com.dortano.ui.core.extensions.deviceType
import com.dortano.ui.core.extensions.isTablet
import com.dortano.ui.core.util.clickHelper.SingleClickHelper
import com.dortano.ui.labels.Labels
import javax.inject.Inject
import kotlin.time.Duration
import com.dortano.ui.labels.R as LabelsR

/**
 * Acts as the fling listener for the snap recycler view, passing hero and collections scrolls to
 * the view model. It is also the image disk storage callback that downloads images through Glide,
 * and the click listener for seasons picked in the season popup.
 */
class PdpActivity :
    BasePdpActivity(),
    PdpFlingListener,
    ImageDiskStorageCallback,
    SeasonAdapter.SeasonClickListener {
    /**
     * LazyThreadSafetyMode.NONE skips locking, so the binding must only be touched from the main
     * thread. Its first access is setContentView in onCreate.
     */
    private val binding: ActivityPdpBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPdpBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var entitlementsRefreshManager: EntitlementsRefreshManager

    @Inject
    lateinit var tabSelectedManager: TabSelectedManager

    @Inject
    lateinit var offlineNotificationManagerFactory: OfflineNotificationManager.Factory

    /**
     * Wrapped in dagger.Lazy, so the DialogCreator is only obtained when showErrorDialog first
     * calls get().
     */
    @Inject
    lateinit var dialogCreator: dagger.Lazy<DialogCreator>

    @Inject
    lateinit var singleClickHelper: SingleClickHelper

    @Inject
    lateinit var labels: Labels

    @Inject
    lateinit var chromecastNavigation: ChromecastNavigation

    @Inject
    lateinit var chromecastDrawerMenuHandler: ChromecastDrawerMenuHandler

    @Inject
    lateinit var onPlatformPromotionTracker: OnPlatformPromotionTracker

    @Inject
    lateinit var appInfo: AppInfo

    /**
     * Assigned in onCreate before any download state or view model event can reach
     * handleDownloadAction, which dismisses or shows this instance.
     */
    private lateinit var downloadsActionsMenuDialog: DownloadsActionsMenuDialog

    /**
     * Gates trailer analytics. The first ended session sets it to false, and nothing here sets it
     * back. Later start and end sessions of this activity instance are therefore not reported.
     */
    private var trackingEnabled = true

    /**
     * Read once from the launching intent, using the typed API on Android 13 and above and the
     * deprecated untyped lookup with a safe cast on older releases. Any access throws
     * UnsupportedOperationException if the extra is missing or is not a PdpType.
     */
    private val pdpType by lazy {
        val type =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.getSerializableExtra(EXTRA_PDP_TYPE, PdpType::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent?.getSerializableExtra(EXTRA_PDP_TYPE) as? PdpType
            }
        type ?: throw UnsupportedOperationException("PdpType must be initialized")
    }

    /**
     * Holds the most recent season selector popup; stays null until one is shown. Each
     * showSeasonSelector call replaces it with a new window.
     */
    private var seasonPopup: PopupWindow? = null
    /**
     * Index of the selected collections tab page. onCreate restores it from the saved bundle, but
     * only when the restored area is COLLECTIONS, and it defaults to 0. syncTabWithSelection
     * updates it, and bindCollectionsData re-selects it after every rebuild.
     */
    private var currentCollectionPage: Int = 0

    @Inject
    lateinit var configurationInfo: ConfigurationInfo

    @Inject
    lateinit var deviceInfo: DeviceInfo

    @Inject
    lateinit var navigationProvider: NavigationProvider

    @Inject
    lateinit var presenterFactory: PresenterFactory

    @Inject
    lateinit var userTracking: UserTracking

    @Inject
    lateinit var configs: Configs

    /**
     * Nullable and read once from the first intent; later intents delivered to onNewIntent do not
     * change it. When it is null, onResume tracks the view with an empty title.
     */
    private val basicDetails: ItemBasicDetails? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getSerializableExtra(EXTRA_BASIC_DETAILS, ItemBasicDetails::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent?.getSerializableExtra(EXTRA_BASIC_DETAILS) as? ItemBasicDetails
        }
    }
    /**
     * One hero player view per activity, shared with the epoxy controller. onStart gives it
     * playback listeners and onStop releases it.
     */
    private val playerView by lazy {
        PdpHeroView(this)
    }
    /**
     * Pixel value of the dimension. It is used both as the offset that hides the collections
     * toolbar above the screen and as the collapse distance for the toolbar transitions.
     */
    private val toolbarHeight: Float by lazy {
        resources.getDimension(R.dimen.size_70dp)
    }

    /**
     * Built in code rather than inflated. It is handed to the epoxy controller, which places it in
     * the list; onCreate sets its adapter.
     */
    private val viewPager: ViewPager2 by lazy { ViewPager2(this) }
    private val tabsAdapter: PdpTabsAdapter by lazy { PdpTabsAdapter(this) }

    /**
     * These view models outlive configuration changes, so in onCreate state.value can still hold
     * the area the user was in before the activity was recreated.
     */
    private val pdpViewModel: PdpViewModel by viewModels()
    private val seriesViewModel: SeasonsViewModel by viewModels()
    private val watchlistViewModel: WatchlistButtonViewModel by viewModels()
    private val downloadViewModel: DownloadButtonViewModel by viewModels()

    /**
     * A single instance that serves as the Episodes tab page. The back handler asks it first
     * whether it can handle back.
     */
    private val episodesFragment: EpisodesFragment by lazy {
        EpisodesFragment()
    }

    /**
     * Every collection tab fragment forwards item clicks through onCollectionItemSelected to the
     * view model.
     */
    private fun createTab(type: CollectionsTabType): PdpCollectionFragment =
        PdpCollectionFragment.newInstance(type).apply {
            setOnItemClickListener(::onCollectionItemSelected)
        }

    /**
     * Created on first use. The area switch methods call setIsInCollectionsArea on both tabs,
     * which creates them even when bindCollectionsData never adds them to the pager.
     */
    private val extrasTab by lazy {
        createTab(CollectionsTabType.EXTRAS)
    }
    private val moreLikeThisTab by lazy {
        createTab(CollectionsTabType.MORE_LIKE_THIS)
    }
    /**
     * Created lazily on first use, which is restoreCollectionsState or setupRecyclerView during
     * onCreate. The anonymous listener below maps each controller callback onto one activity
     * method.
     */
    private val epoxyController by lazy {
        PdpEpoxyController(
            configurationInfo,
            playerView,
            viewPager,
            tabsAdapter,
            deviceInfo,
            tabSelectedManager,
            object : PdpEpoxyController.Listener {
                // The visible hero height decides, through updateScrollDownEnabled, whether the
                // list may scroll down on phones.
                override fun onHeroVisibleHeightChanged(heightVisible: Int) {
                    updateScrollDownEnabled(heightVisible)
                }

                override fun onDownloadButtonClick() {
                    setupDownloadCallbacks()
                }

                override fun onWatchlistButtonClick() {
                    registerWatchlistCallbacks()
                }

                // Registers this activity as the download view model's image storage, so the view
                // model can later call downloadImage here.
                override fun onDownloadImageRequested() {
                    attachImageDiskStorage()
                }

                override fun onTabSelected() {
                    refreshTabs()
                }

                // The countdown end only triggers a refresh for Sle pages; refreshSleIfNeeded
                // ignores other types.
                override fun onSleCountdownFinished() {
                    refreshSleIfNeeded()
                }

                // Pairs with resetLoadingIfAmazon: on Amazon store builds the spinner stays up
                // until the hero image has loaded.
                override fun onHeroImageLoaded() {
                    hideLoadingIfAmazon()
                }

                // The controller chooses an area and this activity runs the matching toolbar and
                // scroll transition.
                override fun onPdpAreaSelected(area: PdpArea) {
                    applyPdpArea(area)
                }
            },
            presenterFactory,
            configs,
            featureFlags,
            labels,
            onPlatformPromotionTracker,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Read before any observer is registered. A COLLECTIONS value means the surviving view
        // model was in the collections area before recreation, so the saved epoxy state, toolbar
        // position and tab page are restored without waiting for new data.
        val restoredArea = pdpViewModel.state.value?.pdpArea
        if (restoredArea == PdpArea.COLLECTIONS) {
            restoreCollectionsState(savedInstanceState)
            currentCollectionPage = savedInstanceState?.getInt(CURRENT_COLLECTION_PAGE) ?: 0
        }
        // Registered once and tied to this activity's lifecycle through the dispatcher.
        registerBackPressHandler()
        // Attaches the controller and fling listener to the recycler view before any state
        // arrives.
        setupRecyclerView()
        initToolbar()
        setupClickListeners()
        // Setting the adapter here means applyBottomTabs, posted later from bindCollectionsData,
        // always finds an adapter on the pager.
        viewPager.adapter = tabsAdapter
        updateTrailerAspectRatio()
        downloadsActionsMenuDialog = DownloadsActionsMenuDialog()
        // getContentIfNotHandled returns each event only once, so a redelivered state after
        // recreation does not reopen the same dialog. The whole state is then forwarded to the PDP
        // view model.
        downloadViewModel.state.observe(this) { state ->
            state.actionsMenuEvent.getContentIfNotHandled()?.let { handleDownloadAction(it) }
            state.downloadDrawerEvent?.getContentIfNotHandled()?.let { showDownloadDrawer(it) }
            state.qualityPickerEvent?.getContentIfNotHandled()?.let { showQualityPicker(it) }
            updateDownloadButton(state)
        }
        // peekContent reads the pending menu event without marking it handled, and whether or not
        // it was consumed earlier. A menu that was open before recreation is therefore shown again
        // on the new dialog instance.
        pdpViewModel.state.value?.downloadsActionsMenuEvent?.peekContent()?.let { handleDownloadAction(it) }
        pdpViewModel.state.observe(this) { state ->
            if (!state.isLoaded) return@observe
            // All controller setters for one state run inside a single runAndBuildModel block.
            // Parts of the state that are null are skipped.
            epoxyController.runAndBuildModel {
                state.heroMetadata?.let { bindHeroMetadata(it) }
                state.ctaButtonsData?.let { bindCtaButtons(it) }
                state.trailerState?.let { bindTrailerState(it) }
                state.uhdBadges?.let { applyUhdBadges(it) }
                state.collectionsData?.let {
                    bindCollectionsData(
                        it,
                        state.showSeasonLoading,
                        state.assetUuid,
                        state.isUpcoming,
                        currentCollectionPage,
                    )
                }
            }
            // The same one-shot rules as for the download view model, here for events raised by
            // the PDP view model itself.
            state.downloadsActionsMenuEvent.getContentIfNotHandled()?.let { handleDownloadAction(it) }
            state.downloadDrawerEvent?.getContentIfNotHandled()?.let { showDownloadDrawer(it) }
            state.qualityPickerEvent?.getContentIfNotHandled()?.let { showQualityPicker(it) }
            // Keeps the snap recycler view's notion of the current area in step with the view
            // model on every emission.
            binding.pdpRecyclerView.setPdpArea(state.pdpArea)
            handleLoadingState(state.loadingState)
            state.basicDetailsEvent?.getContentIfNotHandled()?.let { bindBasicDetails(it) }
            // The event only signals that the selector should open. The season list and the
            // selected season come from the same state's collections data.
            state.seasonSelectorEvent?.getContentIfNotHandled()?.let {
                showSeasonSelector(
                    it,
                    state.collectionsData?.seasons?.seasonSelectorItems,
                    state.collectionsData?.seasons?.selectedSeason,
                )
            }
            // A true value shows the spinner with its delayed background; false hides the spinner
            // and clears that background.
            state.delayedLoadingEvent?.getContentIfNotHandled()?.let { showDelayed ->
                if (showDelayed) showDelayedLoading() else hideLoadingView()
            }
            // Both cast buttons share one state. The intro overlay visibility follows the same
            // chromecast button state.
            binding.run {
                castIntroOverlay.setVisible(state.chromecastButtonState.isVisible)
                castButtonCollectionsArea.setState(state.chromecastButtonState.state)
                castButtonHeroArea.setState(state.chromecastButtonState.state)
            }
        }
        // Each navigation target is consumed once. The home event uses ifNotHandled instead of a
        // payload.
        pdpViewModel.navigationEvents.observe(this) { events ->
            events.upsellPaywallEvent?.getContentIfNotHandled()?.let { navigateToUpsell(it) }
            events.paywallEvent?.getContentIfNotHandled()?.let { navigateToPaywall(it) }
            events.pdpEvent?.getContentIfNotHandled()?.let { navigateToAsset(it) }
            events.playEvent?.getContentIfNotHandled()?.let { navigateToPlayer(it) }
            events.playlistEvent?.getContentIfNotHandled()?.let { navigateToPlaylist(it) }
            events.collectionEvent?.getContentIfNotHandled()?.let { navigateToCollection(it) }
            events.collectionListEvent?.getContentIfNotHandled()?.let { navigateToCollectionList(it) }
            events.homeEvent?.ifNotHandled { onHomeNavigation() }
        }
        // Starts loading the page. The offline notification manager gets onRefreshPdp as the
        // callback that refreshes the page.
        pdpViewModel.load()
        offlineNotificationManagerFactory.create(this, true, ::onRefreshPdp)
        watchlistViewModel.observeWatchlistState()
        watchlistViewModel.state.observe(this) { state ->
            state.errorEvent?.getContentIfNotHandled()?.let { showErrorDialog(it) }
            updateWatchlistState(state)
        }
        chromecastNavigation.attach(this)

        // Series pages only: once the series events carry a current episode, the page jumps to the
        // collections area and rebuilds the models.
        when (pdpType) {
            PdpType.Series ->
                pdpViewModel.seriesEvents.observe(this) { seriesState ->
                    if (seriesState.currentEpisode != null) {
                        showCollectionsArea()
                        epoxyController.requestModelBuild()
                    }
                }
            else -> {}
        }
    }

    /**
     * pdpType and basicDetails stay bound to the first intent. For a series, a new intent whose
     * details are not the same item, as judged by isSameItem, opens a fresh PDP; a new intent for
     * the same item is ignored. Other page types ignore new intents.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        when (pdpType) {
            PdpType.Series ->
                (
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getSerializableExtra(EXTRA_BASIC_DETAILS, ItemBasicDetails::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        intent.getSerializableExtra(EXTRA_BASIC_DETAILS) as? ItemBasicDetails
                    }
                )?.let { details ->
                    if (!pdpViewModel.isSameItem(details, basicDetails)) {
                        navigationProvider.navigate(NavigationIntent.Pdp(details))
                    }
                }
            else -> {}
        }
    }

    /**
     * On Amazon builds the spinner is shown again until the hero image reloads. After rebuilding
     * the models, the list jumps straight to the current area's position, the trailer ratio is
     * recomputed for the new size, and an open season popup is closed with the view model told it
     * was dismissed.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        resetLoadingIfAmazon()
        epoxyController.requestModelBuild()
        pdpViewModel.state.value?.let { binding.pdpRecyclerView.scrollToPosition(it.pdpArea.position) }
        updateTrailerAspectRatio()

        dismissPopupIfShowing()
    }

    /**
     * Reports the pause to the view model, paired with onActivityResumed in onResume.
     */
    override fun onPause() {
        super.onPause()
        pdpViewModel.onActivityPaused()
    }

    /**
     * Returning from a stopped state reloads the page. onStop released the player and hid the
     * spinner, so Amazon builds show the spinner again first.
     */
    override fun onRestart() {
        super.onRestart()
        resetLoadingIfAmazon()
        pdpViewModel.reloadPdp()
    }

    /**
     * Each resume clears the background flag, refreshes entitlements and sends a page-view event,
     * so a page can be tracked more than once in its lifetime.
     */
    override fun onResume() {
        super.onResume()
        pdpViewModel.setIsInBackground(false)
        pdpViewModel.onActivityResumed()
        entitlementsRefreshManager.refresh(this)
        userTracking.track(
            UserTrackingEvent.PdpViewed(
                basicDetails?.itemTitle ?: "",
            ),
        )
    }

    /**
     * The epoxy state is saved only in the collections area, matching onCreate, which restores it
     * only then. The tab page index is always saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val restoredArea = pdpViewModel.state.value?.pdpArea
        if (restoredArea == PdpArea.COLLECTIONS) {
            epoxyController.onSaveInstanceState(outState)
        }
        outState.putInt(CURRENT_COLLECTION_PAGE, viewPager.currentItem)
    }

    /**
     * Listeners are attached on every start, because onStop releases the player view.
     */
    override fun onStart() {
        super.onStart()
        playerView.setPlaybackListeners(
            object : AdBreakListener {
                override fun onAdBreakStarted() {
                    pdpViewModel.onTrailerAdBreakStarted()
                }
            },
            object : VideoMetricsListener {
                override fun onSessionStarted() {
                    // Only the first session start of this instance is tracked while
                    // trackingEnabled is still true.
                    trackingEnabled.let {
                        if (it) {
                            pdpViewModel.trackTrailerPlayback(AnalyticsEvents.Trailer.Action.Start)
                        }
                    }
                }

                override fun onSessionEnded(
                    sessionOrigin: PlaybackOrigin?,
                    playbackDuration: Duration,
                    playbackPosition: Long,
                    status: PlaybackSessionStatus,
                ) {
                    trackingEnabled.let {
                        if (it) {
                            // FINISHED maps to Complete; every other session status maps to End.
                            val action =
                                status.let {
                                    if (it == PlaybackSessionStatus.FINISHED) {
                                        AnalyticsEvents.Trailer.Action.Complete
                                    } else {
                                        AnalyticsEvents.Trailer.Action.End
                                    }
                                }
                            pdpViewModel.trackTrailerPlaybackEnded(action, playbackDuration)
                            // Turns off further trailer tracking, both start and end, for this
                            // activity instance.
                            trackingEnabled = false
                        }
                    }
                }
            },
        )
    }

    /**
     * Releases the trailer player and hides the loading view, then calls super last.
     */
    override fun onStop() {
        playerView.release()
        hideLoadingView()
        super.onStop()
    }

    /**
     * Forwards the picked season to the view model, then closes the popup.
     */
    override fun onSeasonSelected(season: Season) {
        pdpViewModel.onSeasonSelected(season)
        dismissPopup()
    }

    /**
     * Both scroll targets pass whether the device is a tablet, so the view model can treat the two
     * layouts differently.
     */
    override fun onScrollToHero() {
        pdpViewModel.onScrollToArea(PdpArea.HERO, applicationContext.deviceType().isTablet())
    }

    override fun onScrollToCollections() {
        pdpViewModel.onScrollToArea(PdpArea.COLLECTIONS, applicationContext.deviceType().isTablet())
    }

    /**
     * Fetches the image as a bitmap and hands it to the download view model under imageName.
     * onLoadCleared does nothing because the bitmap is not held by any view here.
     */
    override fun downloadImage(
        imageUrl: String,
        imageName: String,
    ) {
        Glide.with(this)
            .asBitmap()
            .load(imageUrl)
            .into(
                object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?,
                    ) {
                        downloadViewModel.saveImage(resource, imageName)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                },
            )
    }

    /**
     * Used only by Amazon store builds, paired with hideLoadingIfAmazon, which runs when the hero
     * image loads.
     */
    private fun resetLoadingIfAmazon() {
        if (appInfo.store == AppInfo.Store.Amazon) {
            binding.pdpLoading.show()
        }
    }

    private fun hideLoadingIfAmazon() {
        if (appInfo.store == AppInfo.Store.Amazon) {
            binding.pdpLoading.hide()
        }
    }

    /**
     * Clears the delayed background flag before hiding, so the next plain show does not inherit
     * it.
     */
    private fun hideLoadingView() {
        binding.pdpLoading.setDelayedBackground(false)
        binding.pdpLoading.hide()
    }

    private fun showDelayedLoading() {
        binding.pdpLoading.setDelayedBackground(true)
        binding.pdpLoading.show()
    }

    /**
     * Only dismisses the window, unlike dismissPopupIfShowing, which also notifies the view model.
     * Safe to call when no popup exists.
     */
    fun dismissPopup() {
        seasonPopup?.dismiss()
    }

    /**
     * Used on configuration change, so the view model records that the selector closed.
     */
    private fun dismissPopupIfShowing() {
        if (isPopupShowing()) {
            dismissPopup()
            pdpViewModel.onSeasonSelectorDismissed()
        }
    }

    private fun isPopupShowing() = seasonPopup?.isShowing == true

    /**
     * The view model and controller learn about the exit before finishAfterTransition starts
     * closing the activity.
     */
    private fun exitPdp() {
        pdpViewModel.onExitPdp()
        epoxyController.setExitingPdp()
        finishAfterTransition()
    }

    /**
     * Back has three priorities: the episodes fragment first, then leaving the collections area
     * for the hero area, and otherwise exiting.
     */
    private fun registerBackPressHandler() {
        onBackPressedDispatcher.addCallback(this, true) {
            if (episodesFragment.canHandleBack()) {
                episodesFragment.handleBack()
            } else if (pdpViewModel.state.value?.pdpArea == PdpArea.COLLECTIONS) {
                showHeroArea()
                epoxyController.requestModelBuild()
            } else {
                // Disables this callback so later back presses reach the default handling while
                // the activity finishes.
                isEnabled = false
                exitPdp()
            }
        }
    }

    private fun attachImageDiskStorage() {
        downloadViewModel.setImageDiskStorage(this)
    }

    /**
     * singleClickHelper runs the action and passes it a callback, which the view model calls when
     * the download action has finished.
     */
    private fun setupDownloadCallbacks() {
        singleClickHelper.execute { onActionFinishedCallback ->
            pdpViewModel.onDownloadClicked(onActionFinishedCallback)
        }
    }

    /**
     * Uses the same single-click wrapping as downloads, here around the watchlist toggle.
     */
    private fun registerWatchlistCallbacks() {
        singleClickHelper.execute { onActionFinishedCallback ->
            watchlistViewModel.toggleWatchlist(onActionFinishedCallback = onActionFinishedCallback)
        }
    }

    /**
     * The cast click listeners are attached only when the view model runs this block, that is,
     * when Chromecast is available.
     */
    private fun setupClickListeners() {
        pdpViewModel.runWhenChromecastAvailable {
            binding.castButtonCollectionsArea.setOnClickListener(chromecastDrawerMenuHandler::onCastButtonClick)
            binding.castButtonHeroArea.setOnClickListener(chromecastDrawerMenuHandler::onCastButtonClick)
        }
    }

    /**
     * EpoxyVisibilityTracker is attached so the controller's models receive visibility changes.
     * The hero margin is given in pixels from the dimension.
     */
    private fun setupRecyclerView() {
        binding.pdpRecyclerView.run {
            setController(epoxyController)
            setFlingListener(this@PdpActivity)
            setHeroMarginY(resources.getDimension(R.dimen.size_18dp))
            EpoxyVisibilityTracker().attach(this)
        }
    }

    /**
     * The collections toolbar starts shifted up by its own height with a one-pixel layout height,
     * and only then is made visible. It therefore stays out of sight until a transition brings it
     * in.
     */
    private fun initToolbar() {
        binding.collectionsAreaToolbar.run {
            translationY = -toolbarHeight
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = 1
            }
            visibility = View.VISIBLE
        }

        binding.collectionsAreaToolbarBackButton.setOnClickListener { onScrollToHero() }
        binding.heroAreaToolbarCloseButton.setOnClickListener { exitPdp() }
        binding.heroAreaToolbarMuteButton.setOnClickListener { pdpViewModel.toggleMute() }
    }

    private fun onHomeNavigation() {
        navigationProvider.navigate(NavigationIntent.Home.Default)
    }

    private fun onRefreshPdp() {
        pdpViewModel.refresh()
    }

    /**
     * Only Sle pages refresh when the countdown ends; other types do nothing.
     */
    private fun refreshSleIfNeeded() {
        when (pdpType) {
            PdpType.Sle -> pdpViewModel.refreshSle()
            else -> {}
        }
    }

    /**
     * Selecting a tab both syncs the selection and scrolls the page into the collections area.
     */
    private fun refreshTabs() {
        syncTabWithSelection()
        onScrollToCollections()
    }

    /**
     * Converts the manager's selected position into a tab type for the view model and analytics,
     * and remembers the position so the next rebuild keeps that page.
     */
    private fun syncTabWithSelection() {
        val selectedTab = tabsAdapter.getTabType(tabSelectedManager.selectedPosition)
        pdpViewModel.onTabSelected(selectedTab)
        pdpViewModel.trackTabSelected(selectedTab)
        currentCollectionPage = tabSelectedManager.selectedPosition
    }

    /**
     * A one-button alert whose listener only dismisses the dialog.
     */
    private fun showErrorDialog(errorMessage: String) {
        val model =
            SimpleAlertDialogModel(
                message = errorMessage,
                positiveAction = DialogAction.ACTION_FINISH_OK,
            )
        val listener = SimpleAlertDialog.ActionListener { dialogInterface, _ -> dialogInterface?.dismiss() }
        dialogCreator.get().show(supportFragmentManager, model, listener)
    }

    /**
     * Marks both collection tabs as in the collections area, animates the controller and records
     * the area. The smooth scroll to the collections position runs in the block passed to the 500
     * ms toolbar transition. Series pages also notify the episodes fragment, if it is added, and
     * the seasons view model.
     */
    private fun showCollectionsArea() {
        val collectionsArea = PdpArea.COLLECTIONS
        val target = collectionsArea.position
        extrasTab.setIsInCollectionsArea(true)
        moreLikeThisTab.setIsInCollectionsArea(true)
        epoxyController.animateTransitionToArea(collectionsArea)
        pdpViewModel.onAreaChanged(collectionsArea)

        transitionToCollectionsToolbar(
            heroToolbar = binding.heroAreaToolbar,
            collectionsToolbar = binding.collectionsAreaToolbar,
            collapseValue = toolbarHeight,
            duration = 500L,
        ) {
            binding.pdpRecyclerView.smoothScrollToPosition(target)
        }

        when (pdpType) {
            PdpType.Series -> {
                if (episodesFragment.isAdded) episodesFragment.onCollectionsAreaShown()
                seriesViewModel.setCollectionsAreaVisible(true)
            }
            else -> {}
        }
    }

    /**
     * Mirrors showCollectionsArea, but also resets the hero through the controller. The smooth
     * scroll starts at once rather than inside the toolbar transition.
     */
    private fun showHeroArea() {
        val heroArea = PdpArea.HERO
        val target = heroArea.position
        extrasTab.setIsInCollectionsArea(false)
        moreLikeThisTab.setIsInCollectionsArea(false)
        epoxyController.animateTransitionToArea(heroArea)
        epoxyController.resetShowHero()
        pdpViewModel.onAreaChanged(heroArea)
        binding.pdpRecyclerView.smoothScrollToPosition(target)

        transitionToHeroToolbar(
            heroToolbar = binding.heroAreaToolbar,
            collectionsToolbar = binding.collectionsAreaToolbar,
            collapseValue = toolbarHeight,
            duration = 500L,
        )

        when (pdpType) {
            PdpType.Series -> {
                if (episodesFragment.isAdded) episodesFragment.onHeroAreaShown()
                seriesViewModel.setCollectionsAreaVisible(false)
            }
            else -> {}
        }
    }

    /**
     * Restores the controller's saved state before switching it to the collections area. It uses
     * restoreCollectionsToolbar and a plain scrollToPosition, so the recreated screen lands
     * directly in the collections area.
     */
    private fun restoreCollectionsState(savedInstanceState: Bundle?) {
        epoxyController.onRestoreInstanceState(savedInstanceState)
        extrasTab.setIsInCollectionsArea(true)
        moreLikeThisTab.setIsInCollectionsArea(true)
        epoxyController.animateTransitionToArea(PdpArea.COLLECTIONS)
        restoreCollectionsToolbar(
            toCollections = true,
            heroToolbar = binding.heroAreaToolbar,
            collectionsToolbar = binding.collectionsAreaToolbar,
            collapseValue = toolbarHeight,
            duration = 500L,
        ) {
            binding.pdpRecyclerView.scrollToPosition(PdpArea.COLLECTIONS.position)
        }
    }

    /**
     * Tablets get a ratio that fills the available screen; phones always use 16:9.
     */
    private fun updateTrailerAspectRatio() {
        val aspectRatio =
            if (applicationContext.deviceType().isTablet()) calculateFullScreenAspectRatio() else HD_ASPECT_RATIO
        epoxyController.setTrailerContainerAspectRatio(aspectRatio)
    }

    /**
     * Starts from the screen height minus the status bar, then subtracts the captions height, the
     * player toolbar height and the carousel margin dimension. For example, a 2000×1200 px screen
     * with a 50 px status bar and 100, 80 and 20 px deductions gives 2000 / 950 ≈ 2.11, which is
     * used. In portrait, 1200 / 1750 ≈ 0.69, so it falls back to 16:9 ≈ 1.78.
     */
    private fun calculateFullScreenAspectRatio(): Float {
        val statusBarHeightPx = getStatusBarHeight(resources)
        val widthPx = resources.displayMetrics.widthPixels.toFloat()
        val availableHeightPx = resources.displayMetrics.heightPixels.toFloat() - statusBarHeightPx

        val captionsContainerHeight = resources.getDimensionPixelSize(R.dimen.player_captions_layout_height)
        val subtitlesCarouselMarginHeight = resources.getDimensionPixelSize(R.dimen.subtitles_carousel_layout_margin_horizontal)
        val adjustedHeightPx = availableHeightPx - captionsContainerHeight - getToolbarHeight() - subtitlesCarouselMarginHeight

        val calculatedAspectRatio = widthPx / adjustedHeightPx

        return when {
            calculatedAspectRatio > HD_ASPECT_RATIO -> calculatedAspectRatio
            else -> HD_ASPECT_RATIO
        }
    }

    /**
     * The player's top toolbar height in whole pixels, also used as the threshold in
     * updateScrollDownEnabled.
     */
    private fun getToolbarHeight(): Int = resources.getDimensionPixelSize(R.dimen.player_top_toolbar_height)

    /**
     * On phones, scrolling down is enabled only once less of the hero than one toolbar height is
     * visible. For example, with an 80 px toolbar, 60 px visible enables it and 120 px does not.
     * Tablets always disable it.
     */
    private fun updateScrollDownEnabled(heightVisible: Int) {
        val shouldEnableScroll = !applicationContext.deviceType().isTablet() && heightVisible < getToolbarHeight()
        binding.pdpRecyclerView.setIsScrollDownEnabled(shouldEnableScroll)
    }

    /**
     * Tablets only: turns off downward scrolling; phones are left unchanged.
     */
    fun updateScrollForFullscreen() {
        if (applicationContext.deviceType().isTablet()) {
            binding.pdpRecyclerView.setIsScrollDownEnabled(false)
        }
    }

    private fun updateMuteButton(isMuted: Boolean) {
        if (isMuted) binding.heroAreaToolbarMuteButton.showMuted() else binding.heroAreaToolbarMuteButton.showUnmuted()
    }

    /**
     * The hero title also serves as the collections toolbar title.
     */
    private fun setHeroTitle(title: String?) {
        binding.collectionsAreaToolbarTitle.setText(title)
    }

    private fun bindHeroMetadata(data: HeroMetadata) {
        epoxyController.setHeroMetadata(data)
        setHeroTitle(data.title)
    }

    /**
     * The trailer state drives the mute icon and the mute button's visibility before being passed
     * to the controller.
     */
    private fun bindTrailerState(state: PdpState.TrailerState) {
        updateMuteButton(state.isMuted)
        binding.heroAreaToolbarMuteButton.visibility = if (state.isMuteButtonVisible) View.VISIBLE else View.GONE
        epoxyController.setTrailerState(state)
    }

    private fun applyUhdBadges(badges: List<UhdBadge>) {
        epoxyController.setUhdBadges(badges)
    }

    /**
     * Series pages also send the continue-watching data back to the view model.
     */
    private fun bindCtaButtons(data: CtaButtonsData) {
        epoxyController.setCtaButtonsData(data)
        when (pdpType) {
            PdpType.Series -> pdpViewModel.updateSeriesCta(data.continueWatching)
            else -> {}
        }
    }

    /**
     * Only the Loading state shows the spinner; every other state hides it.
     */
    private fun handleLoadingState(loadingState: PdpState.LoadingState) {
        when (loadingState) {
            is PdpState.LoadingState.Loading -> binding.pdpLoading.show()
            else -> binding.pdpLoading.hide()
        }
    }

    /**
     * Forwards the download button state to the view model, which combines it into the page state.
     */
    private fun updateDownloadButton(state: DownloadButtonState) {
        pdpViewModel.onDownloadStateChanged(state)
    }

    private fun updateWatchlistState(state: WatchlistButtonState) {
        pdpViewModel.onWatchlistStateChanged(state)
    }

    /**
     * Builds the tab list in a fixed order: Episodes, More like this, Extras. Episodes appears
     * when seasons exist and the item is not upcoming, or when it is upcoming but already has
     * episodes. The other two follow their own shouldShow checks. Extras uses its data title,
     * while the others use labels. Tabs are applied in a post to the pager, after the current
     * pass.
     */
    private fun bindCollectionsData(
        data: CollectionsData,
        showSeasonLoading: Boolean,
        assetUUID: String?,
        isUpcoming: Boolean,
        currentCollectionsTab: Int,
    ) {
        epoxyController.setCollectionsData(data)
        val availableTabs = mutableListOf<PdpTabsAdapter.Tab>()

        if (data.seasons != null && (!isUpcoming || data.seasons.episodes.isNotEmpty())) {
            seriesViewModel.setSeasonsData(data.seasons, showSeasonLoading, ::onCollectionItemSelected)
            availableTabs +=
                PdpTabsAdapter.Tab(
                    CollectionsTabType.EPISODES,
                    labels.get(LabelsR.string.pdp_tab_episodes),
                    episodesFragment,
                )
        }

        if (data.moreLikeThis?.shouldShow(isUpcoming, assetUUID) == true) {
            moreLikeThisTab.setData(data.moreLikeThis)
            availableTabs +=
                PdpTabsAdapter.Tab(
                    CollectionsTabType.MORE_LIKE_THIS,
                    labels.get(LabelsR.string.pdp_tab_more_like_this),
                    moreLikeThisTab,
                )
        }
        if (data.extras?.shouldShow(isUpcoming, assetUUID) == true) {
            extrasTab.setData(data.extras)
            availableTabs += PdpTabsAdapter.Tab(CollectionsTabType.EXTRAS, data.extras.title, extrasTab)
        }
        viewPager.post { applyBottomTabs(availableTabs, currentCollectionsTab) }
    }

    /**
     * setCurrentItem without smooth scroll, so the restored page appears directly after the tabs
     * change.
     */
    private fun applyBottomTabs(
        availableTabs: MutableList<PdpTabsAdapter.Tab>,
        targetIndex: Int,
    ) {
        tabsAdapter.setTabs(availableTabs)
        viewPager.setCurrentItem(targetIndex, false)
    }

    /**
     * Only HERO and COLLECTIONS trigger a transition; any other area is ignored.
     */
    private fun applyPdpArea(area: PdpArea) {
        when (area) {
            PdpArea.COLLECTIONS -> showCollectionsArea()
            PdpArea.HERO -> showHeroArea()
            else -> {}
        }
    }

    private fun onCollectionItemSelected(
        type: CollectionsTabType,
        asset: CollectionAssetUiModel,
        position: Int,
        itemsPerLine: Int,
    ) {
        pdpViewModel.onCollectionItemClicked(type, asset, position, itemsPerLine)
    }

    /**
     * A Show event opens the menu for its uuid; every other event dismisses the dialog.
     */
    private fun handleDownloadAction(action: DownloadsActionsMenuEvent) {
        action.let {
            when (it) {
                is DownloadsActionsMenuEvent.Show -> {
                    showDownloadActionsMenu(it.uuid, it.menuModel)
                }
                else -> downloadsActionsMenuDialog.dismiss()
            }
        }
    }

    /**
     * Both button view models get the item details. The quality picker result listener is
     * registered for the item's content id.
     */
    private fun bindBasicDetails(details: ItemBasicDetails) {
        watchlistViewModel.setItemDetails(details)
        downloadViewModel.setItemDetails(details)
        applyItemContentId(details.itemContentId)
    }

    /**
     * Anchored on the root view of the content. Selections and dismissal are reported to the view
     * model, with the uuid attached to selections.
     */
    private fun showDownloadActionsMenu(
        uuid: String,
        model: DownloadsActionsMenuModel,
    ) {
        downloadsActionsMenuDialog.show(
            this,
            findViewById<View>(android.R.id.content).rootView,
            model,
            { type -> pdpViewModel.onDownloadsActionsMenuItemSelected(uuid, type) },
            { pdpViewModel.onDownloadsActionsMenuDismissed() },
        )
    }

    /**
     * The tag lookup keeps a second drawer from opening while one is already attached to the
     * fragment manager.
     */
    private fun showDownloadDrawer(item: DownloadItem) {
        if (supportFragmentManager.findFragmentByTag(DOWNLOAD_DRAWER_MENU_DIALOG_TAG) == null) {
            DownloadDrawerMenuDialog.newInstance(item).show(
                supportFragmentManager,
                DOWNLOAD_DRAWER_MENU_DIALOG_TAG,
            )
        }
    }

    /**
     * Uses the same tag guard as the download drawer. The picker is created for the item's content
     * id.
     */
    private fun showQualityPicker(item: DownloadItem) {
        if (supportFragmentManager.findFragmentByTag(QUALITY_PICKER_DIALOG_TAG) == null) {
            QualityPickerDialog
                .newInstance(item.contentId, item)
                .show(
                    supportFragmentManager,
                    QUALITY_PICKER_DIALOG_TAG,
                )
        }
    }

    /**
     * Items without a content id get no listener. The key is derived from the content id and the
     * listener is bound to this activity's lifecycle; setting a listener for the same key again
     * replaces the earlier one.
     */
    private fun applyItemContentId(itemContentId: String?) {
        itemContentId ?: return
        val resultKey = QualityPickerDialog.resultKey(itemContentId)

        supportFragmentManager.setFragmentResultListener(
            resultKey,
            this,
        ) { _, data ->
            onQualityPicked(data)
        }
    }

    /**
     * Reads the result bundle with defaults when keys are missing: bitrate -1, empty type,
     * remember false, cancel false.
     */
    private fun onQualityPicked(data: Bundle) {
        val newQualityBitrate =
            with(data.getLong(PICKER_QUALITY_BITRATE, -1)) {
                takeIf { it != 1L }
            } ?: return
        val newQualityType = data.getString(PICKER_QUALITY_TYPE, "")
        val shouldBeRemember =
            data.getBoolean(
                RESULT_IS_REMEMBER,
                false,
            )
        val cancel = data.getBoolean(PICKER_QUALITY_CANCEL, false)
        // A quality is applied only with a real bitrate and a non-empty type; otherwise the picker
        // is treated as cancelled only when the cancel flag is set, and nothing happens when it is
        // not.
        if (newQualityBitrate != -1L && newQualityType.isNotEmpty()) {
            downloadViewModel.onQualitySelected(
                this,
                newQualityBitrate,
                newQualityType,
                shouldBeRemember,
            )
        } else if (cancel) {
            downloadViewModel.onQualityPickerCancelled()
        }
    }

    private fun navigateToCollection(params: CollectionIntentParams) {
        navigationProvider.navigate(NavigationIntent.Collection.Page(params))
    }

    private fun navigateToCollectionList(params: CollectionIntentParams) {
        navigationProvider.navigate(NavigationIntent.Collection.List(params))
    }

    private fun navigateToPaywall(params: PaywallIntentParams) {
        navigationProvider.navigate(NavigationIntent.Paywall(params))
    }

    private fun navigateToAsset(item: CollectionAssetUiModel) {
        navigationProvider.navigate(NavigationIntent.Pdp(item))
    }

    /**
     * Playback started here is tagged with the Pdp origin.
     */
    private fun navigateToPlayer(metadata: VideoMetaData) {
        navigationProvider.navigate(
            NavigationIntent.Player(
                PlayerNavigationParams.Play(metadata, PlaybackOrigin.Pdp),
            ),
        )
    }

    /**
     * Starts the player in playlist mode with the item id and its group campaign.
     */
    private fun navigateToPlaylist(item: CollectionAssetUiModel) {
        val id = item.id ?: ""
        navigationProvider.navigate(
            NavigationIntent.Player(
                PlayerNavigationParams.Playlist(
                    id,
                    item.groupCampaign,
                ),
            ),
        )
    }

    private fun navigateToUpsell(params: UpsellPaywallIntentParams) {
        navigationProvider.navigate(NavigationIntent.UpsellPaywall(params))
    }

    /**
     * Inflates a new full-screen popup on every call, fills its season list and marks the selected
     * season, and centres it with the dialog animation. The title comes from the current state and
     * is hidden when absent.
     */
    private fun showSeasonSelector(
        unit: Unit,
        seasonSelectorList: List<SeasonSelectorItem>?,
        selectedSeason: Season?,
    ) {
        SeasonSelectorBinding.inflate(layoutInflater)
            .also { binding ->
                val width = ViewGroup.LayoutParams.MATCH_PARENT
                val height = ViewGroup.LayoutParams.MATCH_PARENT
                val popup =
                    PopupWindow(binding.root, width, height)
                        .also { popupWindow ->
                            binding.rvSeasons.apply {
                                // Season picks come back to onSeasonSelected on this activity.
                                setClickListener(this@PdpActivity)
                                seasonSelectorList?.let { setSeasons(it, selectedSeason) }
                            }
                            binding.ivClose.setOnClickListener { dismissPopup() }
                            binding.tvTitle.setTextOrGone(
                                pdpViewModel.state.value?.collectionsData?.seasons?.title,
                            )
                            popupWindow.apply {
                                animationStyle = android.R.style.Animation_Dialog
                                showAtLocation(
                                    binding.root,
                                    Gravity.CENTER,
                                    0,
                                    0,
                                )
                            }
                        }
                // Keeps a reference so dismissPopup and isPopupShowing work on the most recent
                // popup.
                seasonPopup = popup
            }
    }

    companion object {
        // region INTENTS / ARGUMENTS
        const val EXTRA_BASIC_DETAILS = "basicDetails"
        private const val EXTRA_PDP_TYPE = "pdpType"
        private const val EXTRA_TRANSITION_TO_COLLECTIONS_AREA = "transitionToCollectionsArea"
        private const val EXTRA_ADD_TO_WATCHLIST = "addToWatchlist"
        // endregion

        private const val QUALITY_PICKER_DIALOG_TAG = "QUALITY_PICKER_DIALOG_TAG"
        /**
         * Bundle key written in onSaveInstanceState and read in onCreate.
         */
        private const val CURRENT_COLLECTION_PAGE = "currentCollectionPage"

        /**
         * Keys read from the quality picker's result bundle in onQualityPicked.
         */
        private const val PICKER_QUALITY_BITRATE = "PICKER_QUALITY_BITRATE"
        private const val PICKER_QUALITY_TYPE = "PICKER_QUALITY_TYPE"
        private const val RESULT_IS_REMEMBER = "RESULT_IS_REMEMBER"
        private const val PICKER_QUALITY_CANCEL = "PICKER_QUALITY_CANCEL"

        /**
         * 16:9, about 1.78: the phone ratio and the lower bound for tablets.
         */
        private const val HD_ASPECT_RATIO = 16F / 9F
        private const val DOWNLOAD_DRAWER_MENU_DIALOG_TAG = "PDP_DOWNLOAD_DRAWER_MENU_DIALOG_TAG"

        private const val EXTRA_CURRENT_EPISODE_KEY = "currentEpisode"

        /**
         * Builds a Programme page intent carrying the details and the watchlist flag.
         */
        @JvmStatic
        fun createProgrammeIntent(
            context: Context,
            itemBasicDetails: ItemBasicDetails,
            addToWatchlist: Boolean = false,
        ): Intent =
            Intent(context, PdpActivity::class.java).apply {
                putExtra(EXTRA_BASIC_DETAILS, itemBasicDetails)
                putExtra(EXTRA_ADD_TO_WATCHLIST, addToWatchlist)
                putExtra(EXTRA_PDP_TYPE, PdpType.Programme as Parcelable)
            }

        /**
         * Builds a Series page intent. The current episode is added only when given, and the
         * collections-area flag defaults to true.
         */
        @JvmStatic
        fun createSeriesIntent(
            context: Context,
            itemBasicDetails: ItemBasicDetails,
            currentEpisode: Episode? = null,
            transitionToCollectionsArea: Boolean = true,
            addToWatchlist: Boolean = false,
        ): Intent =
            Intent(context, PdpActivity::class.java).apply {
                putExtra(EXTRA_BASIC_DETAILS, itemBasicDetails)
                putExtra(EXTRA_TRANSITION_TO_COLLECTIONS_AREA, transitionToCollectionsArea)
                putExtra(EXTRA_ADD_TO_WATCHLIST, addToWatchlist)
                putExtra(EXTRA_PDP_TYPE, PdpType.Series as Parcelable)
                currentEpisode?.let { putExtra(EXTRA_CURRENT_EPISODE_KEY, it) }
            }

        /**
         * Builds an Sle page intent with the same extras as a programme.
         */
        @JvmStatic
        fun createSleIntent(
            context: Context,
            itemBasicDetails: ItemBasicDetails,
            addToWatchlist: Boolean = false,
        ): Intent =
            Intent(context, PdpActivity::class.java).apply {
                putExtra(EXTRA_BASIC_DETAILS, itemBasicDetails)
                putExtra(EXTRA_ADD_TO_WATCHLIST, addToWatchlist)
                putExtra(EXTRA_PDP_TYPE, PdpType.Sle as Parcelable)
            }
    }
}
