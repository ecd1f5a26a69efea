/*
 * Activity that shows a content item's details page and acts as the view for PdpViewModel and its
 * delegates. The page type and basic item details come from intent extras written by the Launcher
 * factories below. Setup in onCreate runs before anything else: it inflates the binding, wires the
 * recycler view, toolbars and cast buttons, then observes view state, events and the downloads and
 * watchlist delegates, and finally calls load(). Each emitted state is applied to a lazily built
 * PdpEpoxyController, which drives a hero carousel and a ViewPager2 of collection tabs. One-shot
 * events are consumed once and become dialogs, area transitions or navigation through the
 * Navigator. The page switches between a HERO and a COLLECTIONS area, each with a toolbar
 * animation and a scroll to that area's position.
 */
package com.dortano.legacy.monolith.pdp

import analyticsevents.AnalyticsEvent.TrailerPlayback.PlaybackEndType
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import appinfo.BuildInfo
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.selnelix.domain.pdp.PdpType
import com.selnelix.domain.pdp.entity.ItemBasicDetails
import com.selnelix.models.PaywallIntentParams
import com.selnelix.player.model.VideoMetaData
import com.dortano.analytics.usertracking.UserTracking
import com.dortano.analytics.usertracking.UserTrackingEvent
import com.dortano.analytics.usertracking.track
import com.dortano.core.info.ConfigurationInfo
import com.dortano.core.info.DeviceInfo
import com.dortano.feature.accessibility.ui.extensions.accessibilityState
import com.dortano.feature.accessibility.ui.extensions.setOnAccessibilityActionListener
import com.dortano.feature.chromecast.helpers.CastController
import com.dortano.feature.chromecast.usecase.ChromecastNavigation
import com.dortano.feature.downloads.model.DownloadItem
import com.dortano.feature.downloads.ui.actionsmenu.ActionsMenuAction
import com.dortano.feature.downloads.ui.actionsmenu.DownloadsActionsMenuDialog
import com.dortano.feature.downloads.ui.qualitypicker.QualityPickerHandler
import com.dortano.feature.entitlementsrefresh.EntitlementsRefreshManager
import com.dortano.feature.offlinenotification.OfflineNotificationManager
import com.dortano.legacy.collectionadapter.models.CollectionAssetUiModel
import com.dortano.legacy.monolith.collection.CollectionIntentParams
import com.dortano.legacy.monolith.drawermenu.downloads.DownloadDrawerMenuDialog
import com.dortano.legacy.monolith.pdp.delegation.downloads.DownloadsDelegate
import com.dortano.legacy.monolith.pdp.delegation.downloads.DownloadsState
import com.dortano.legacy.monolith.pdp.delegation.watchlist.WatchlistDelegate
import com.dortano.legacy.monolith.pdp.delegation.watchlist.WatchlistEvent
import com.dortano.legacy.monolith.pdp.epoxy.PdpEpoxyController
import com.dortano.legacy.monolith.pdp.epoxy.TabSelectedManager
import com.dortano.legacy.monolith.pdp.epoxy.view.HeroCarouselView
import com.dortano.legacy.monolith.pdp.viewmodel.EpisodesViewModel
import com.dortano.legacy.monolith.pdp.viewmodel.PdpEvent
import com.dortano.legacy.monolith.pdp.viewmodel.PdpViewModel
import com.dortano.legacy.monolith.pdp.viewmodel.PdpViewState
import com.dortano.legacy.monolith.pdp.viewmodel.SeriesUpdate
import com.dortano.player.model.session.PlaybackOrigin
import com.dortano.ui.arch.Navigator
import com.dortano.ui.core.extensions.deviceFormFactor
import com.dortano.ui.core.extensions.isTablet
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import com.dortano.analytics.impressiontracking.ImpressionTracker
import com.dortano.configs.Configs
import com.dortano.feature.pdp.data.PdpDetailsRepository
import com.dortano.featureflags.FeatureFlags
import com.dortano.ui.core.util.clickHelper.SingleClickHelper
import com.selnelix.domain.pdp.entity.CollectionsTabType
import com.sky.core.player.sdk.common.PlayerState
import dagger.hilt.android.AndroidEntryPoint
import databinding.PdpActivityBinding
import design.DimenResources
import design.InfoDialog
import downloadsmenu.ActionsMenuUiModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import pdparea.FlingListener
import pdparea.PdpArea
import pdpcollections.MovieAsset
import pdpmodel.CollectionsData
import pdpmodel.CtaButtonsData
import pdpmodel.HeroMetadata
import pdpmodel.UhdBadge
import playback.PlaybackCallbacks
import playback.PlaybackEventCallbacks
import screen.ScreenSizeUtils
import special.SpecialAsset
import store.StoreInfo
import toolbaranimation.animateToCollectionsArea
import toolbaranimation.animateToHeroArea
import kotlin.time.Duration

/**
 * Activity that shows the details page of a content item.
 */
@AndroidEntryPoint(BasePdpActivity::class)
class PdpActivity :
    Hilt_PdpActivity(),
    FlingListener {

    /**
     * Wraps the watchlist toggle so that each action gets a callback to report when it has
     * finished.
     */
    @Inject
    lateinit var singleClickHelper: SingleClickHelper

    @Inject
    lateinit var labels: Labels

    @Inject
    lateinit var chromecastNavigation: ChromecastNavigation

    /**
     * Its onCastButtonClicked is attached to both cast buttons, but only once the view model
     * reports that casting is ready.
     */
    @Inject
    lateinit var chromecastDrawerMenuHandler: CastController

    /**
     * Not used here directly; it is handed to the Epoxy controller.
     */
    @Inject
    lateinit var onPlatformPromotionTracker: ImpressionTracker

    /**
     * Decides whether the ForAmazon loading helpers show or hide the loading view. They do so only
     * when the store matches.
     */
    @Inject
    lateinit var storeInfo: StoreInfo

    @Inject
    lateinit var buildInfo: BuildInfo

    @Inject
    lateinit var qualityPickerHandler: QualityPickerHandler

    @Inject
    lateinit var contentLoader: PdpDetailsRepository
    /**
     * Assigned in onCreate before any observer is attached. handleDownloadsAction shows or
     * dismisses it, so it must be set before the first downloads event arrives.
     */
    private lateinit var downloadsActionsMenuDialog: DownloadsActionsMenuDialog
    /**
     * Index of the selected collections tab. syncCollectionPage updates it, and onCreate restores
     * it from the saved bundle only when the view model is already in the COLLECTIONS area.
     * applyCollectionsData passes it to the view pager on every build.
     */
    private var currentCollectionPage = 0

    @Inject
    lateinit var configurationInfo: ConfigurationInfo

    @Inject
    lateinit var deviceInfo: DeviceInfo

    @Inject
    lateinit var navigator: Navigator<PdpNavigationIntent>

    @Inject
    lateinit var userTracking: UserTracking

    @Inject
    lateinit var configs: Configs

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var entitlementsRefreshManager: EntitlementsRefreshManager

    /**
     * selectedPosition() is mapped to a tab type through collectionsTabs, both when a page changes
     * and when the collections area is entered.
     */
    @Inject
    lateinit var tabSelectedManager: TabSelectedManager

    /**
     * Called once in onCreate with retryLoading, so that a retry re-requests the page through the
     * view model.
     */
    @Inject
    lateinit var offlineNotificationManagerFactory: OfflineNotificationManager.Factory

    /**
     * Inflated on first access, which is setContentView in onCreate. LazyThreadSafetyMode.NONE
     * skips synchronization, so it must only be read from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        PdpActivityBinding.inflate(
            layoutInflater
        )
    }

    /**
     * All four are activity-scoped ViewModels. They outlive configuration recreation, and that is
     * why onCreate can check viewState.value before it observes anything.
     */
    internal val pdpViewModel: PdpViewModel by viewModels()
    private val episodesViewModel: EpisodesViewModel by viewModels()
    private val watchlistDelegate: WatchlistDelegate by viewModels()
    private val downloadsDelegate: DownloadsDelegate by viewModels()

    // Trailer playback analytics are only sent while this is set
    private var canHandlePlayback: Boolean = true
    /**
     * Read on first use. It decides the Series-only branches in CTA handling, area switching and
     * onCreate. A missing extra makes this throw.
     */
    private val pdpType by lazy { readPdpType() }
    /**
     * On API 33 and above the typed getSerializableExtra is used. Below that, the untyped result
     * is cast with as?, so a missing or wrong-typed extra becomes null and reaches the throw.
     */
    private fun readPdpType(): PdpType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        intent?.getSerializableExtra("pdpType", PdpType::class.java)
    } else {
        @Suppress("DEPRECATION")
        intent?.getSerializableExtra("pdpType") as? PdpType
    } ?: throw UnsupportedOperationException("PdpType must be initialized")
    /**
     * Nullable: it is null when the intent has no "basicDetails" extra. onNewIntent compares
     * incoming items against it, and onResume takes its title for tracking.
     */
    private val itemBasicDetails by lazy { readItemBasicDetails() }

    /**
     * Built on first use. Creating epoxyController also creates this view and the view pager,
     * because both are passed to its constructor.
     */
    private val heroCarouselView by lazy { createHeroView() }
    private val heroMargin by lazy { readHeroMargin() }
    private val viewPager by lazy { createViewPager() }

    /**
     * CollectionsTabs is the view pager's adapter, set in onCreate. applyCollectionsData replaces
     * its tab list on each build.
     */
    private val collectionsTabs by lazy { CollectionsTabs(this) }
    private val seasonsFragment by lazy { EpisodesFragment() }
    /**
     * Each of the two collection fragments is created once and reused across builds. A click on
     * one of its assets is routed to handleClickAnalytics.
     */
    private val extrasFragment by lazy { createCollectionFragment(CollectionsTabType.EXTRAS) }
    private val moreLikeThisFragment by lazy { createCollectionFragment(CollectionsTabType.MORE_LIKE_THIS) }
    private val epoxyController by lazy { createEpoxyController() }

    private fun createHeroView(): HeroCarouselView {
        return HeroCarouselView(this)
    }

    // <editor-fold desc="Epoxy">

    internal fun updateScrollDown(heightVisible: Int) {
        // Scroll-down stays enabled only on phones while less than the hero height is visible.
        // With a hero height of 400 px, heightVisible 300 enables it and 500 disables it. On
        // tablets it is always disabled.
        binding.pdpPdpRecyclerView.setIsScrollDownEnabled(
            !applicationContext.deviceFormFactor().isTablet() &&
                heightVisible < getHeroHeight()
        )
    }

    internal fun handleClickAnalytics(
        type: CollectionsTabType,
        asset: CollectionAssetUiModel,
        positionIndex: Int,
        itemsPerLine: Int
    ) {
        // Forwards the click and its grid position to the view model. The same method reference is
        // also handed to the episodes view model.
        pdpViewModel.onCollectionAssetClicked(type, asset, positionIndex, itemsPerLine)
    }

    private fun createCollectionFragment(
        type: CollectionsTabType
    ): CollectionsFragment {
        return CollectionsFragment.create(type).apply {
            setOnAssetClickListener(this@PdpActivity::handleClickAnalytics)
        }
    }

    /**
     * Constructor order matters because the controller receives the hero view, view pager and tabs
     * adapter already built. PdpClickListeners receives this activity.
     */
    private fun createEpoxyController(): PdpEpoxyController {
        return PdpEpoxyController(
            configurationInfo,
            heroCarouselView,
            viewPager,
            collectionsTabs,
            deviceInfo,
            tabSelectedManager,
            PdpClickListeners(this),
            configs,
            featureFlags,
            labels,
            onPlatformPromotionTracker,
            buildInfo
        )
    }

    private fun createViewPager(): ViewPager2 {
        return ViewPager2(this)
    }
    // </editor-fold>

    fun disableScrollDownOnTablet() {
        // Tablet-only counterpart of the check in updateScrollDown. On phones this does nothing.
        if (applicationContext.deviceFormFactor().isTablet()) {
            binding.pdpPdpRecyclerView.setIsScrollDownEnabled(false)
        }
    }

    private fun onSeriesUpdate(seriesUpdate: SeriesUpdate) {
        // An update without a selected episode is ignored. With one, the page moves to the
        // collections area and the models are rebuilt.
        if (seriesUpdate.selectedEpisode != null) {
            showCollectionsArea()
            epoxyController.requestModelBuild()
        }
    }

    internal fun onDownloadClicked() {
        downloadsDelegate.onDownloadClicked()
    }

    internal fun watchNowButtonClickHandler() {
        pdpViewModel.onWatchNowClicked()
    }

    /** The hero's title image failed to load: the hero is built again with its title as text. */
    internal fun titleClickListener() {
        epoxyController.requestModelBuild()
    }

    private fun handleDownloadsAction(actionsMenuAction: ActionsMenuAction) {
        // Only ActionsMenuShow opens the menu. Every other action dismisses the dialog.
        if (actionsMenuAction is ActionsMenuAction.ActionsMenuShow) {
            showDownloadsMenu(actionsMenuAction.menu)
        } else {
            downloadsActionsMenuDialog.dismiss()
        }
    }

    private fun showDownloadsMenu(model: ActionsMenuUiModel) {
        // The menu reports each chosen action, with its content id and type, to the view model,
        // and reports a dismissal separately.
        downloadsActionsMenuDialog.show(
            this,
            window.decorView.rootView,
            model,
            { contentId, type -> pdpViewModel.onDownloadsMenuAction(contentId, type) },
            { pdpViewModel.onDownloadsMenuDismissed() }
        )
    }

    private fun applyDownloadsState(downloadsState: DownloadsState) {
        pdpViewModel.onDownloadsState(downloadsState)
    }

    private fun handleDownloadsState(downloadsState: DownloadsState) {
        // Each one-shot event is taken with getContentIfNotHandled, so a state delivered again,
        // for example to a re-attached observer, does not reopen a dialog or restart a download.
        // The full state is forwarded last.
        downloadsState.actionsMenuEvent.getContentIfNotHandled()?.also(::handleDownloadsAction)
        downloadsState.downloadDrawerEvent?.getContentIfNotHandled()?.also(::showDownloadDrawer)
        downloadsState.qualityPickerEvent?.getContentIfNotHandled()?.also(::showQualityPicker)
        downloadsState.startDownloadEvent?.getContentIfNotHandled()?.also(::startDownload)
        applyDownloadsState(downloadsState)
    }

    private fun showDownloadDrawer(downloadItem: DownloadItem) {
        val dialogTag = "PDP_DOWNLOAD_DRAWER_MENU_DIALOG_TAG"
        // The tag check stops a second drawer from opening when the event fires while one is
        // already shown or has been restored by the fragment manager.
        if (supportFragmentManager.findFragmentByTag(dialogTag) == null) {
            DownloadDrawerMenuDialog.create(downloadItem).show(supportFragmentManager, dialogTag)
        }
    }

    private fun showQualityPicker(item: ItemBasicDetails) {
        qualityPickerHandler.show(
            item.itemDownloadId ?: "",
            {
                pdpViewModel.onDownloadQualitySelected(item, it.quality, it.bitrate, it.fileSize)
            },
            {
                pdpViewModel.onDownloadQualityDismissed(item)
            }
        )
    }

    private fun startDownload(item: ItemBasicDetails) {
        pdpViewModel.startDownload(item)
    }

    private fun handlePdeViewState(pdeViewState: PdpViewState) {
        // States that are not ready are ignored completely. Model-affecting data is applied inside
        // the controller's runAndBuildModel block. Inside run, this refers to the view state,
        // which is why activity members are qualified with this@PdpActivity.
        pdeViewState.takeIf { it.isReady }?.run {
            epoxyController.runAndBuildModel {
                this@PdpActivity.applyPdpViewStateModel(this)
            }

            // The view state can carry the same three downloads events as the downloads delegate
            // state. These are consumed on their own, separately from the delegate's.
            pdeViewState.actionsMenuEvent.getContentIfNotHandled()?.also(this@PdpActivity::handleDownloadsAction)
            pdeViewState.downloadDrawerEvent?.getContentIfNotHandled()?.also { this@PdpActivity.showDownloadDrawer(it) }
            pdeViewState.qualityPickerEvent?.getContentIfNotHandled()?.also(this@PdpActivity::showQualityPicker)

            binding.pdpPdpRecyclerView.setPdpArea(pdeViewState.area)
            this@PdpActivity.applyLoadingState(pdeViewState.loadingState)
            // Runs after applyPdpViewStateModel, which only peeks at this event. Consuming it here
            // hands the item to both delegates once.
            pdeViewState.itemDetailsEvent?.getContentIfNotHandled()?.also(this@PdpActivity::applyItemDetails)
            // true shows the loading view with its delayed background. false clears that flag and
            // hides it.
            pdeViewState.showLoadingEvent?.getContentIfNotHandled()?.also { showLoading ->
                if (showLoading) {
                    this@PdpActivity.showLoadingBackground()
                } else {
                    this@PdpActivity.hideLoading()
                }
            }
            // Both toolbars receive the same cast state and share visibility, so switching areas
            // never shows stale buttons.
            binding.run {
                pdpLandscapeMaturityRating.isVisible = pdeViewState.toolbarState.isVisible
                pdpLandscapeCastButton.setState(pdeViewState.toolbarState.buttonState)
                pdpCollectionsCastButton.setState(pdeViewState.toolbarState.buttonState)
                btnShare.visibility = if (pdeViewState.isShareVisible) View.VISIBLE else View.GONE
                btnShareCollectionsArea.visibility = if (pdeViewState.isShareVisible) View.VISIBLE else View.GONE
            }
        }
    }

    private fun applyPdpViewStateModel(pdpViewState: PdpViewState) {
        // Hero metadata
        pdpViewState.heroMetadata?.also(this::applyHeroMetadata)
        // Each piece of the model is applied only when the state carries it. A null field leaves
        // the controller's previous value in place.
        pdpViewState.uhdBadges?.also(this::applyUhdBadges)

        // Collections
        pdpViewState.collectionsData?.also {
            // peekContent reads the item without consuming the event, leaving it for
            // handlePdeViewState. With no item, the uuid is empty and the item counts as not
            // upcoming.
            this.applyCollectionsData(
                it,
                pdpViewState.showSeasonLoading,
                pdpViewState.itemDetailsEvent?.peekContent()?.getAssetUuid() ?: "",
                pdpViewState.itemDetailsEvent?.peekContent()?.isUpcoming() ?: false,
                this.currentCollectionPage
            )
        }

        // Area transition
        pdpViewState.areaTransitionEvent?.getContentIfNotHandled()?.also(this::applyAreaTransition)

        // Trailer
        this.applyTrailerState(pdpViewState.trailerState)
        // Buttons
        this.applyCtaButtonsData(pdpViewState.ctaButtonsData)
    }

    private fun setTitle(title: String) {
        binding.pdpTitle.text = title
    }

    private fun applyLoadingState(loadingState: PdpViewState.PdpLoadingState) {
        // Only the Loading subtype shows the view. Every other loading state hides it.
        if (loadingState is PdpViewState.PdpLoadingState.Loading) {
            binding.pdpLoadingView.show()
            return
        }
        binding.pdpLoadingView.hide()
    }

    private fun applyHeroMetadata(heroMetadata: HeroMetadata) {
        epoxyController.setHeroMetadata(heroMetadata)
        setTitle(heroMetadata.title)
    }

    private fun applyAreaTransition(pdpArea: PdpArea) {
        // The when statement covers both PdpArea values, so adding a value requires a branch here.
        when (pdpArea) {
            PdpArea.COLLECTIONS -> showCollectionsArea()
            PdpArea.HERO -> showHeroArea()
        }
    }

    private fun applyTrailerState(trailerState: PdpViewState.TrailerState) {
        // The mute icon is updated even when the button is hidden, so it is correct whenever the
        // button becomes visible again.
        setHeroMuted(trailerState.isMuted)

        binding.heroAreaToolbarMuteButton.visibility =
            if (trailerState.isMuteButtonVisible) View.VISIBLE else View.GONE
        epoxyController.setTrailerState(trailerState)
    }

    private fun setHeroMuted(isMuted: Boolean) {
        if (isMuted) {
            binding.heroAreaToolbarMuteButton.showMuted()
            return
        }
        binding.heroAreaToolbarMuteButton.showUnmuted()
    }

    private fun applyUhdBadges(uhdBadges: List<UhdBadge>) {
        epoxyController.setUhdBadges(uhdBadges)
    }

    private fun applyCollectionsData(
        collectionsData: CollectionsData,
        showSeasonLoading: Boolean,
        assetUUID: String,
        isUpcoming: Boolean,
        currentCollectionsTab: Int
    ) {
        // Tabs are rebuilt from scratch on each call, in a fixed order: episodes, more like this,
        // extras. A section that is absent or not visible is left out, and the remaining tabs
        // shift left.
        epoxyController.setCollectionsData(collectionsData)

        val tabsItems = ArrayList<CollectionsTabs.CollectionsTab>()

        val episodes = collectionsData.episodes
        // Upcoming items only get an episodes tab when there are episodes to show
        if (episodes != null && (!isUpcoming || !episodes.items.isEmpty())) {
            episodesViewModel.setEpisodesData(
                episodes,
                showSeasonLoading,
                ::handleClickAnalytics
            )
            tabsItems.add(
                CollectionsTabs.CollectionsTab(
                    CollectionsTabType.EPISODES,
                    labels.get(LabelKeys.pdpEpisodesTabTitle),
                    seasonsFragment
                )
            )
        }

        val moreLikeThis = collectionsData.moreLikeThis
        if (moreLikeThis != null && moreLikeThis.isVisible(isUpcoming, assetUUID)) {
            val tab = CollectionsTabs.CollectionsTab(
                CollectionsTabType.MORE_LIKE_THIS,
                labels.get(LabelKeys.pdpMoreLikeThisTabTitle),
                moreLikeThisFragment
            )
            // The fragment's data is reset only when collectionsTabs reports that this tab needs
            // an update.
            if (collectionsTabs.shouldUpdate(tab)) {
                moreLikeThisFragment.setData(collectionsData.moreLikeThis)
            }
            tabsItems.add(tab)
        }

        val extras = collectionsData.extras
        if (extras != null && extras.isVisible(isUpcoming, assetUUID)) {
            // Unlike the other tabs, the extras tab takes its title from the data instead of from
            // labels.
            val tab = CollectionsTabs.CollectionsTab(
                CollectionsTabType.EXTRAS,
                collectionsData.extras.title,
                extrasFragment
            )
            if (collectionsTabs.shouldUpdate(tab)) {
                extrasFragment.setData(collectionsData.extras)
            }
            tabsItems.add(tab)
        }

        collectionsTabs.setTabs(tabsItems)
        // Restores the tab index held in currentCollectionPage without a page animation.
        viewPager.setCurrentItem(currentCollectionsTab, false)
    }

    private fun applyCtaButtonsData(ctaButtonsData: CtaButtonsData) {
        epoxyController.setCtaButtonsData(ctaButtonsData)

        // Only series pages pass their series CTA on. The other three types ignore it.
        when (pdpType) {
            PdpType.Programme, PdpType.Sle, PdpType.Epg -> Unit
            PdpType.Series -> pdpViewModel.updateSeriesCta(ctaButtonsData.seriesCta)
        }
    }

    private fun handlePdeEvent(pdeEvent: PdpEvent) {
        // Every event field is handled at most once. When several fields are set in one emission,
        // each starts its own navigation, in the order listed. The payload-free events use
        // ifNotHandled rather than reading content.
        pdeEvent.specialAssetEvent?.getContentIfNotHandled()?.apply(::navigateToSpecialIntent)
        pdeEvent.fallbackEvent?.ifNotHandled {
            navigateToFallbackIntent()
        }
        pdeEvent.defaultEvent?.ifNotHandled {
            navigateToDefaultIntent()
        }
        pdeEvent.paywallEvent?.getContentIfNotHandled()?.apply(::navigateToPaywall)
        pdeEvent.collectionAssetEvent?.getContentIfNotHandled()?.apply(::navigateToCollectionAsset)
        pdeEvent.videoEvent?.getContentIfNotHandled()?.apply(::navigateToVideo)
        pdeEvent.assetEvent?.getContentIfNotHandled()?.apply(::navigateToAssetIntent)
        pdeEvent.collectionParamsEvent?.getContentIfNotHandled()?.apply(::navigateToCollectionParams)
        pdeEvent.collectionEvent?.getContentIfNotHandled()?.apply(::navigateToCollectionIntent)
        pdeEvent.episodeEvent?.ifNotHandled {
            navigateToEpisodeIntent()
        }
        pdeEvent.stringEvent?.getContentIfNotHandled()?.apply(::navigateToStringIntent)
        pdeEvent.urlEvent?.getContentIfNotHandled()?.apply(::navigateToUrlIntent)
    }

    private fun syncCollectionPage() {
        // When no tab exists at the selected position, nothing is reported to the view model, but
        // the position is still stored.
        val currentCollectionTab = collectionsTabs.getTabType(tabSelectedManager.selectedPosition())
        if (currentCollectionTab != null) {
            pdpViewModel.onCollectionTabSelected(currentCollectionTab)
            pdpViewModel.trackCollectionTabSelected(currentCollectionTab)
        }

        currentCollectionPage = tabSelectedManager.selectedPosition()
    }

    internal fun onCollectionPageChanged() {
        // A page change also counts as a fling to the collections area, so swiping tabs from the
        // hero pulls the page into the collections area.
        syncCollectionPage()
        onFlingToCollectionsArea()
    }

    private fun handleSleAction() {
        when (pdpType) {
            PdpType.Programme, PdpType.Series, PdpType.Epg -> Unit
            PdpType.Sle -> pdpViewModel.onSleAction()
        }
    }

    private fun retryLoading() {
        pdpViewModel.retry()
    }

    override fun onFlingToCollectionsArea() {
        // Fling callbacks come from the recycler view, registered in setupRecyclerView. They only
        // report the target area and form factor to the view model and do not move the page
        // themselves.
        pdpViewModel.onFlingToArea(
            PdpArea.COLLECTIONS,
            applicationContext.deviceFormFactor().isTablet()
        )
    }

    override fun onFlingToHeroArea() {
        pdpViewModel.onFlingToArea(
            PdpArea.HERO,
            applicationContext.deviceFormFactor().isTablet()
        )
    }

    private fun showCollectionsArea() {
        val newPdpArea = PdpArea.COLLECTIONS
        val scrollToPosition = newPdpArea.position

        // The collection fragments are told about the area before the animation starts. The view
        // model receives the selected tab type, which is null when no tab is at that position.
        extrasFragment.setInCollectionsArea(true)
        moreLikeThisFragment.setInCollectionsArea(true)

        epoxyController.animateTransitionToArea(newPdpArea)

        val collectionPage = collectionsTabs.getTabType(tabSelectedManager.selectedPosition())
        pdpViewModel.onAreaChanged(newPdpArea, collectionPage)

        // Scrolls to the collections area once the toolbar animation has ended
        animateToCollectionsArea(
            heroAreaToolbar = binding.heroAreaToolbar,
            collectionsAreaToolbar = binding.collectionsAreaToolbar,
            heroMargin = heroMargin,
            duration = 500L,
            onAnimationEnd = { binding.pdpPdpRecyclerView.smoothScrollToPosition(scrollToPosition) }
        )

        when (pdpType) {
            PdpType.Programme, PdpType.Sle, PdpType.Epg -> Unit
            PdpType.Series -> {
                // The episodes fragment is notified only when it is attached. The episodes view
                // model is always updated, so a fragment attached later can read the flag.
                if (seasonsFragment.isAdded) {
                    seasonsFragment.onCollectionsAreaShown()
                }
                episodesViewModel.setCollectionsAreaShown(true)
            }
        }
    }

    /**
     * Mirrors showCollectionsArea. Here the scroll starts immediately and runs alongside the
     * toolbar animation, and the view model gets no tab type.
     */
    private fun showHeroArea() {
        val newPdpArea = PdpArea.HERO
        val scrollToPosition = newPdpArea.position

        extrasFragment.setInCollectionsArea(false)
        moreLikeThisFragment.setInCollectionsArea(false)

        epoxyController.animateTransitionToArea(newPdpArea)

        pdpViewModel.onAreaChanged(newPdpArea)

        binding.pdpPdpRecyclerView.smoothScrollToPosition(scrollToPosition)
        animateToHeroArea(
            binding.heroAreaToolbar,
            binding.collectionsAreaToolbar,
            heroMargin,
            500L
        )
        when (pdpType) {
            PdpType.Programme, PdpType.Sle, PdpType.Epg -> Unit
            PdpType.Series -> {
                if (seasonsFragment.isAdded) {
                    seasonsFragment.onHeroAreaShown()
                }
                episodesViewModel.setCollectionsAreaShown(false)
            }
        }
    }

    private fun setupChromecastListener() {
        // Click listeners are attached only once cast is ready. Until then the cast buttons do
        // nothing when clicked.
        pdpViewModel.runWhenCastReady {
            binding.pdpLandscapeCastButton.setOnClickListener(chromecastDrawerMenuHandler::onCastButtonClicked)
            binding.pdpCollectionsCastButton.setOnClickListener(chromecastDrawerMenuHandler::onCastButtonClicked)
        }
    }

    private fun applyWatchlistState(event: WatchlistEvent) {
        pdpViewModel.onWatchlistEvent(event)
    }

    private fun applyWatchlistEvent(event: WatchlistEvent) {
        // An error is shown once, then the full event is forwarded to the view model.
        event.errorEvent?.getContentIfNotHandled()?.also(::showErrorDialog)
        applyWatchlistState(event)
    }

    private fun showErrorDialog(errorMessage: String) {
        // The dialog has an empty title and a fixed tag. Its OK button runs an empty action.
        val okButton = InfoDialog.Button(labels.get(LabelKeys.dialogOkButton)) {}
        InfoDialog.show(
            "",
            errorMessage,
            this,
            supportFragmentManager,
            "WatchlistDialogTag",
            positiveButton = okButton
        )
    }

    private fun applyItemDetails(itemBasicDetails: ItemBasicDetails) {
        // Both delegates need the item before watchlist or download actions can act on it.
        watchlistDelegate.setItem(itemBasicDetails)
        downloadsDelegate.setItem(itemBasicDetails)
    }

    private fun addBackPressCallback() {
        // The callback is enabled from the start. In the collections area, back returns to the
        // hero and rebuilds the models. Otherwise the callback disables itself before exiting, so
        // later back presses go to default handling.
        onBackPressedDispatcher.addCallback(this@PdpActivity, true) {
            if (pdpViewModel.viewState.value?.area == PdpArea.COLLECTIONS) {
                showHeroArea()
                epoxyController.requestModelBuild()
            } else {
                isEnabled = false
                exitPdp()
            }
        }
    }

    private fun onShareFocusChanged(view: View, focused: Boolean) {
        // The announcement is made only when a share button gains focus, not when it loses focus.
        if (focused) {
            view.announceForAccessibility(labels.get(LabelKeys.shareButtonAccessibilityAnnouncement))
        }
    }

    private fun navigateToPaywall(paywallIntentParams: PaywallIntentParams) {
        launchNavigationIntent(
            PdpNavigationIntent.PaywallIntent(
                paywallIntentParams
            )
        )
    }

    private fun navigateToUrlIntent(url: String) {
        launchNavigationIntent(PdpNavigationIntent.UrlIntent(url))
    }

    private fun navigateToCollectionAsset(collectionAsset: CollectionAssetUiModel) {
        launchNavigationIntent(
            PdpNavigationIntent.CollectionAssetIntent(
                collectionAsset
            )
        )
    }

    private fun navigateToAssetIntent(collectionAsset: CollectionAssetUiModel) {
        launchNavigationIntent(
            PdpNavigationIntent.AssetIntent(
                collectionAsset.id ?: "", collectionAsset.groupCampaign
            )
        )
    }

    private fun navigateToVideo(videoMetaData: VideoMetaData) {
        launchNavigationIntent(
            PdpNavigationIntent.VideoIntent(
                videoMetaData
            )
        )
    }

    /** The main screen's downloads tab, opened as the app's own downloads link opens it. */
    internal fun navigateToDownloadsTab() {
        // setPackage limits the view intent to this app, so no other app can answer the downloads
        // link.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(DOWNLOADS_LINK)).setPackage(packageName))
    }

    private fun navigateToEpisodeIntent() {
        launchNavigationIntent(PdpNavigationIntent.EpisodeIntent)
    }

    private fun navigateToDefaultIntent() {
        launchNavigationIntent(PdpNavigationIntent.DefaultIntent)
    }

    private fun navigateToFallbackIntent() {
        launchNavigationIntent(PdpNavigationIntent.FallbackIntent)
    }

    private fun navigateToCollectionIntent(collectionIntentParams: CollectionIntentParams) {
        launchNavigationIntent(PdpNavigationIntent.CollectionIntent(collectionIntentParams))
    }

    private fun navigateToSpecialIntent(specialAsset: SpecialAsset) {
        launchNavigationIntent(PdpNavigationIntent.SpecialIntent(specialAsset))
    }

    private fun navigateToStringIntent(url: String) {
        launchNavigationIntent(
            PdpNavigationIntent.StringIntent(url)
        )
    }

    private fun navigateToCollectionParams(collectionParamsIntentParams: CollectionIntentParams) {
        launchNavigationIntent(PdpNavigationIntent.CollectionParamsIntent(collectionParamsIntentParams))
    }

    /**
     * Sends a navigation intent to the navigator.
     * @param pdpNavigationIntent a navigation event from the pdp
     */
    private fun launchNavigationIntent(pdpNavigationIntent: PdpNavigationIntent) {
        // Navigation runs in lifecycleScope, so it is cancelled if the activity is destroyed
        // before it completes.
        lifecycleScope.launch {
            navigator.navigate(pdpNavigationIntent)
        }
    }

    private fun showShareOptions() {
        singleClickHelper.onSingleClick { onActionFinishedCallback ->
            pdpViewModel.share(onActionFinishedCallback)
        }
    }

    internal fun showWatchlistOptions() {
        // The watchlist toggle runs inside onSingleClick and receives the callback that reports
        // when it has finished.
        singleClickHelper.onSingleClick { onActionFinishedCallback ->
            watchlistDelegate.toggleWatchlist(onActionFinishedCallback)
        }
    }

    /**
     * Four factories build intents with the same extra keys that readPdpType and
     * readItemBasicDetails read back. The keys must match exactly. Only the series intent adds the
     * collections-area flag and an optional current episode.
     */
    companion object Launcher {
        private const val DOWNLOADS_LINK = "dortano://deeplink?action=BROWSE&section=downloads"

        /**
         * Creates an intent that opens the PDP for an EPG item.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            itemBasicDetails: ItemBasicDetails,
            addToWatchlist: Boolean = false,
            autoplayTimeoutMs: Int = 0
        ): Intent {
            return Intent(context, PdpActivity::class.java).apply {
                putExtra("basicDetails", itemBasicDetails)
                putExtra("addToWatchlist", addToWatchlist)
                // The type is stored as a Parcelable extra, while readPdpType reads it with
                // getSerializableExtra.
                putExtra("pdpType", PdpType.Epg as Parcelable)
                putExtra("autoplayTimeout", autoplayTimeoutMs)
            }
        }

        @JvmStatic
        fun createProgrammeIntent(
            context: Context,
            itemBasicDetails: ItemBasicDetails,
            addToWatchlist: Boolean = false,
            autoplayTimeoutMs: Int = 0
        ): Intent {
            return Intent(context, PdpActivity::class.java).apply {
                putExtra("basicDetails", itemBasicDetails)
                putExtra("addToWatchlist", addToWatchlist)
                putExtra("pdpType", PdpType.Programme as Parcelable)
                putExtra("autoplayTimeout", autoplayTimeoutMs)
            }
        }

        @JvmStatic
        fun createSeriesIntent(
            context: Context,
            itemBasicDetails: ItemBasicDetails,
            currentEpisode: MovieAsset? = null,
            transitionToCollectionsArea: Boolean = true,
            addToWatchlist: Boolean = false,
            autoplayTimeoutMs: Int = 0
        ): Intent {
            return Intent(context, PdpActivity::class.java).apply {
                putExtra("basicDetails", itemBasicDetails)
                putExtra("transitionToCollectionsArea", transitionToCollectionsArea)
                putExtra("addToWatchlist", addToWatchlist)
                putExtra("pdpType", PdpType.Series as Parcelable)
                putExtra("autoplayTimeout", autoplayTimeoutMs)
                // The current episode is added only when it is given, so its absence is visible to
                // whatever reads the extra.
                if (currentEpisode != null) {
                    putExtra("currentEpisode", currentEpisode)
                }
            }
        }

        @JvmStatic
        fun createSleIntent(
            context: Context,
            itemBasicDetails: ItemBasicDetails,
            addToWatchlist: Boolean = false,
            autoplayTimeoutMs: Int = 0
        ): Intent {
            return Intent(context, PdpActivity::class.java).apply {
                putExtra("basicDetails", itemBasicDetails)
                putExtra("addToWatchlist", addToWatchlist)
                putExtra("pdpType", PdpType.Sle as Parcelable)
                putExtra("autoplayTimeout", autoplayTimeoutMs)
            }
        }
    }

    /**
     * Runs when an intent is delivered to this existing instance. The activity's intent is not
     * replaced, so the lazies keep the original item. A different item opens a new page through
     * navigation. The same item, or an intent without one, changes nothing.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val basicDetails = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("basicDetails", ItemBasicDetails::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("basicDetails") as? ItemBasicDetails
        }

        if (basicDetails != null && !pdpViewModel.isSameItem(basicDetails, itemBasicDetails)) {
            launchNavigationIntent(PdpNavigationIntent.CollectionAssetIntent(basicDetails))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView is the first access to binding, so it inflates the layout before any
        // setup touches the views.
        setContentView(binding.root)

        // The view model outlives recreation, so an activity rebuilt while in the collections area
        // restores that area. The saved tab index defaults to 0 when there is no bundle.
        if (pdpViewModel.viewState.value?.area == PdpArea.COLLECTIONS) {
            restoreCollectionsState(savedInstanceState)
            currentCollectionPage = savedInstanceState?.getInt("currentCollectionPage") ?: 0
        }
        // With a screen reader on, accessibility actions on the root count as user activity, as
        // touches do through onUserInteraction.
        if (accessibilityState().isScreenReaderEnabled) {
            binding.root.setOnAccessibilityActionListener {
                pdpViewModel.onUserActivity()
            }
        }
        addBackPressCallback()
        setupRecyclerView()
        setupToolbarButtons()
        setupChromecastListener()
        viewPager.adapter = collectionsTabs
        updateTrailerAspectRatio()
        // The dialog is created before the downloads observer at the next step, which may call
        // handleDownloadsAction straight away.
        downloadsActionsMenuDialog = DownloadsActionsMenuDialog()

        downloadsDelegate.state.observe(this) { handleDownloadsState(it) }

        val currentDownloadsState = pdpViewModel.viewState.value

        // After recreation, a pending actions menu is shown again. peekContent leaves the event
        // unconsumed.
        currentDownloadsState?.actionsMenuEvent?.peekContent()?.also(::handleDownloadsAction)

        pdpViewModel.viewState.observe(this) { handlePdeViewState(it) }
        pdpViewModel.events.observe(this) { handlePdeEvent(it) }
        // load() runs after every observer is attached, so no emitted state or event can arrive
        // without a receiver.
        pdpViewModel.load()
        offlineNotificationManagerFactory.create(this, true, ::retryLoading)

        watchlistDelegate.init()
        watchlistDelegate.events.observe(this) { applyWatchlistEvent(it) }
        chromecastNavigation.register(this)

        // Only series pages subscribe to series updates. The other three types need no extra
        // observer.
        when (pdpType) {
            PdpType.Series -> pdpViewModel.seriesUpdates.observe(this) { onSeriesUpdate(it) }
            PdpType.Programme -> {
                // noop
            }
            PdpType.Epg -> {
                // noop
            }
            PdpType.Sle -> {
                // noop
            }
        }
    }

    private fun restoreCollectionsState(savedInstanceState: Bundle?) {
        // Restores the collections area right after recreation. Both collection fragments and the
        // controller are set to COLLECTIONS, and the scroll jumps without animation once the
        // toolbar animation ends.
        epoxyController.onRestoreInstanceState(savedInstanceState)
        extrasFragment.setInCollectionsArea(true)
        moreLikeThisFragment.setInCollectionsArea(true)
        epoxyController.animateTransitionToArea(PdpArea.COLLECTIONS)
        animateToCollectionsArea(
            true,
            binding.heroAreaToolbar,
            binding.collectionsAreaToolbar,
            heroMargin,
            500L
        ) {
            binding.pdpPdpRecyclerView.scrollToPosition(PdpArea.COLLECTIONS.position)
        }
    }

    private fun readItemBasicDetails(): ItemBasicDetails? {
        // Uses the same API-level split as readPdpType but returns null rather than throwing.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getSerializableExtra("basicDetails", ItemBasicDetails::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent?.getSerializableExtra("basicDetails") as? ItemBasicDetails
        }
    }

    private fun readHeroMargin(): Float {
        return resources.getDimension(DimenResources.heroMargin)
    }

    private fun showLoadingBackground() {
        // delayedBackground is set before show(), and hideLoading clears it, so a later plain
        // show() starts without it.
        binding.pdpLoadingView.delayedBackground = true
        binding.pdpLoadingView.show()
    }

    private fun showLoadingBackgroundForAmazon() {
        // On other stores this does nothing. hideLoadingForAmazon is its matching hide.
        if (storeInfo.store == StoreInfo.Store.Amazon) {
            binding.pdpLoadingView.show()
        }
    }

    internal fun hideLoading() {
        binding.pdpLoadingView.delayedBackground = false
        binding.pdpLoadingView.hide()
    }

    internal fun hideLoadingForAmazon() {
        if (storeInfo.store == StoreInfo.Store.Amazon) {
            binding.pdpLoadingView.hide()
        }
    }

    private fun exitPdp() {
        // The view model and controller are told about the exit before finishAfterTransition
        // starts the exit transition.
        pdpViewModel.onExitPdp()
        epoxyController.setExitingPdp()
        finishAfterTransition()
    }

    private fun setupRecyclerView() {
        val recyclerView = binding.pdpPdpRecyclerView
        recyclerView.setController(epoxyController)
        recyclerView.setFlingListener(this)
        // The vertical hero margin comes from a dimension resource.
        recyclerView.setHeroMarginY(recyclerView.resources.getDimension(DimenResources.heroMarginY))

        // Attaching the tracker lets Epoxy models receive visibility callbacks as the list
        // scrolls.
        val visibilityTracker = EpoxyVisibilityTracker()
        visibilityTracker.attach(recyclerView)
    }

    private fun setupToolbarButtons() {
        // The collections toolbar starts shifted up by heroMargin with a height of 1 px, and is
        // then made visible. The area animations move it into place from there.
        binding.collectionsAreaToolbar.apply {
            // Hidden above the screen until the collections area is shown
            translationY = -heroMargin
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = 1
            setLayoutParams(layoutParams)
            visibility = View.VISIBLE
        }
        // The collections back button reports a fling to the hero, letting the view model decide
        // the move, while the hero back button leaves the page at once.
        binding.pdpCollectionsBackButton.setOnClickListener { onFlingToHeroArea() }
        binding.pdpBackBtn.setOnClickListener { exitPdp() }
        binding.heroAreaToolbarMuteButton.setOnClickListener { pdpViewModel.onMuteClicked() }

        binding.run {
            btnShare.setOnClickListener { pdpViewModel.onShareButtonClicked() }
            btnShareCollectionsArea.setOnClickListener { pdpViewModel.onShareButtonClicked() }

            // One focus listener is shared by both share buttons, and each button announces the
            // share hint when it gains focus.
            val onFocusChangeListener = View.OnFocusChangeListener(::onShareFocusChanged)
            btnShare.onFocusChangeListener = onFocusChangeListener
            btnShareCollectionsArea.onFocusChangeListener = onFocusChangeListener
        }
    }

    override fun onStart() {
        super.onStart()
        // Callbacks are attached again on every start because onStop releases the hero carousel.
        val callbacks = object : PlaybackCallbacks {
            override fun onPlaybackResumed() {
                pdpViewModel.onTrailerResumed()
            }

            override fun onPlaybackPaused() {
                pdpViewModel.onTrailerPaused()
            }
        }

        val eventCallbacks = object : PlaybackEventCallbacks {
            override fun onPlaybackEnded(
                sessionOrigin: PlaybackOrigin,
                playbackDuration: Duration,
                playbackPosition: Long,
                status: PlayerState
            ) {
                // Only the first end is tracked. canHandlePlayback is set to false afterwards, and
                // this class never sets it back to true, so later starts and ends on this instance
                // are not tracked.
                if (canHandlePlayback) {
                    // Only PlayerState.FINISHED counts as Complete; any other status is
                    // reported as End.
                    val endType = if (status == PlayerState.FINISHED) {
                        PlaybackEndType.Complete
                    } else {
                        PlaybackEndType.End
                    }
                    pdpViewModel.trackTrailerPlayback(endType, playbackDuration)
                    canHandlePlayback = false
                }
            }

            override fun onPlaybackStarted() {
                if (canHandlePlayback) {
                    // Start is tracked without a duration. Unlike an end, it leaves tracking
                    // enabled.
                    pdpViewModel.trackTrailerPlayback(PlaybackEndType.Start)
                }
            }
        }

        heroCarouselView.setPlaybackCallbacks(callbacks, eventCallbacks)
    }

    override fun onResume() {
        super.onResume()

        // The view model is told it is in the foreground before onResume runs. Entitlements are
        // refreshed and a page view is tracked on every resume.
        pdpViewModel.setInBackground(false)
        pdpViewModel.onResume()

        entitlementsRefreshManager.refresh(this)

        // A missing item is tracked with an empty title.
        userTracking.track(UserTrackingEvent.PdpView(itemBasicDetails?.itemTitle ?: ""))
    }

    override fun onPause() {
        // User activity is reported before super.onPause, and the pause itself after it.
        pdpViewModel.onUserActivity()
        super.onPause()
        pdpViewModel.onPause()
    }

    override fun onStop() {
        // The hero player is released and any loading view is cleared before the activity stops.
        heroCarouselView.release()
        hideLoading()
        super.onStop()
    }

    override fun onRestart() {
        super.onRestart()
        // On restart, the store-specific loading view is shown and the trailer is resumed.
        showLoadingBackgroundForAmazon()
        pdpViewModel.resumeTrailer()
    }

    override fun onUserInteraction() {
        pdpViewModel.onUserActivity()
        super.onUserInteraction()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Epoxy state is saved only in the collections area, the same condition under which
        // onCreate restores it. The tab index is always saved, from the view pager's current item.
        if (pdpViewModel.viewState.value?.area == PdpArea.COLLECTIONS) {
            epoxyController.onSaveInstanceState(outState)
        }
        outState.putInt("currentCollectionPage", viewPager.currentItem)
    }

    /**
     * Runs only when the activity handles a configuration change itself instead of being
     * recreated. It rebuilds the models, jumps back to the current area's position and recomputes
     * the trailer ratio for the new size.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        showLoadingBackgroundForAmazon()
        epoxyController.requestModelBuild()

        val currentPage = pdpViewModel.viewState.value
        currentPage?.apply {
            binding.pdpPdpRecyclerView.scrollToPosition(currentPage.area.position)
        }
        updateTrailerAspectRatio()
    }

    private fun getTrailerAspectRatio(): Float {
        val statusBarHeight = ScreenSizeUtils.getStatusBarHeight(resources)
        val contentWidth = resources.displayMetrics.widthPixels.toFloat()
        val contentHeight = resources.displayMetrics.heightPixels.toFloat() - statusBarHeight
        val topOffset = resources.getDimensionPixelSize(DimenResources.trailerTopOffset)
        val bottomOffset = resources.getDimensionPixelSize(DimenResources.trailerBottomOffset)
        // Example in portrait: width 1600, height 2560 and status bar 50 give a content height of
        // 2510. Subtracting offsets of 100 and 100 and a hero of 1200 leaves 1110, so the ratio is
        // 1.44 and 16:9 is returned. In landscape, 2560 / (1550 - 100 - 600 - 100) = 3.41 is
        // returned unchanged.
        val orientationSpecificAspectRatio =
            contentWidth / (contentHeight - topOffset - getHeroHeight() - bottomOffset)
        // Never narrower than 16:9
        if (orientationSpecificAspectRatio > 1.7777778f) {
            return orientationSpecificAspectRatio
        }
        return 1.7777778f
    }

    private fun updateTrailerAspectRatio() {
        // Only tablets compute the ratio from the screen. Phones always use 16:9.
        val aspectRatio = if (applicationContext.deviceFormFactor().isTablet()) {
            getTrailerAspectRatio()
        } else {
            1.7777778f
        }
        epoxyController.setTrailerContainerAspectRatio(aspectRatio)
    }

    /**
     * A pixel size from resources. It is used for the scroll-down threshold and the tablet trailer
     * ratio.
     */
    private fun getHeroHeight(): Int {
        return resources.getDimensionPixelSize(DimenResources.heroHeight)
    }
}
