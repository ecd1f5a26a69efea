/*
 * Shows the user's downloads in a grid and keeps the screen in step with DownloadsViewModel. Each
 * state emission resets the loading indicator, the empty-state label, the list and the actions
 * menu. Each event triggers a single action: the drawer dialog, series or player navigation, or
 * the quality picker. Taps on assets, more-options buttons, menu items and quality choices go back
 * to the view model. Both flows are collected against the view lifecycle in onViewCreated, after
 * the dialog and the recycler view have been set up.
 */
package com.dortano.legacy.monolith.downloads

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import adapters.DownloadsAdapter
import com.selnelix.corecomponents.view.collections.CollectionAssetListener
import com.selnelix.player.model.VideoMetaData
import com.dortano.analytics.impressiontracking.ui.view.BottomNavigationValidAreaTransformer
import com.dortano.analytics.impressiontracking.ui.view.ViewImpressionTracker
import com.dortano.analytics.usertracking.UserTracking
import com.dortano.analytics.usertracking.UserTrackingEvents
import com.dortano.feature.downloads.model.DownloadItem
import com.dortano.feature.downloads.ui.actionsmenu.ActionsMenuAction
import com.dortano.feature.downloads.ui.actionsmenu.DownloadsActionsMenuDialog
import com.dortano.feature.downloads.ui.qualitypicker.QualityPickerHandler
import com.dortano.legacy.collectionadapter.models.CollectionAssetUiModel
import com.dortano.legacy.monolith.databinding.FragmentDownloadsBinding
import com.dortano.legacy.monolith.drawermenu.downloads.DownloadDrawerMenuDialog
import com.dortano.player.model.session.PlaybackOrigin
import com.dortano.ui.arch.Navigator
import com.dortano.ui.core.ContextUtils
import com.dortano.ui.core.Dimens
import com.dortano.ui.core.extensions.collectWithLifecycle
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import configchange.ConfigChangeHelper
import decorations.GridSpacingItemDecoration
import deviceinfo.DeviceInfo
import featureflags.FeatureFlags
import javax.inject.Inject
import kotlinx.coroutines.launch
import menumodels.ActionsMenuUiModel
import res.Integers
import res.LayoutIds
import viewbinding.FragmentViewBindingFactory

class LegacyDownloadsFragment : BaseViewBindingFragment(fragmentLayout = LayoutIds.DOWNLOADS) {

    /* Injected fields */
    @Inject
    lateinit var userTracking: UserTracking

    @Inject
    lateinit var labels: Labels

    @Inject
    lateinit var appConfig: FeatureFlags

    @Inject
    lateinit var viewImpressionTrackerFactory: ViewImpressionTracker.ImpressionTrackerFactory

    @Inject
    lateinit var bottomNavigationBarValidAreaTransformer: BottomNavigationValidAreaTransformer

    @Inject
    lateinit var deviceInfo: DeviceInfo

    @Inject
    lateinit var qualityPickerHandler: QualityPickerHandler

    @Inject
    lateinit var navigator: Navigator<DownloadsNavigation>

    /* Local fields */
    private val binding: FragmentDownloadsBinding by FragmentViewBindingFactory.create(this, FragmentDownloadsBinding::bind)
    /**
     * Scoped to this fragment, so the same view model and its state outlive view re-creation.
     */
    private val viewModel by viewModels<DownloadsViewModel>()

    /**
     * Set in setupRecyclerView and cleared in onDestroyView, so the fragment does not keep an
     * adapter whose tracker was built from the destroyed view's lifecycle owner.
     */
    private var adapter: DownloadsAdapter? = null
    /**
     * Created in onViewCreated before state collection starts, because handleActionsMenu reads it
     * on the first state emission.
     */
    private lateinit var downloadsActionsMenuDialog: DownloadsActionsMenuDialog

    /**
     * Any action other than ActionsMenuShow closes the menu, so a state without a menu to show
     * always ends in a dismiss call.
     */
    private fun handleActionsMenu(actionsMenu: ActionsMenuAction) {
        when (actionsMenu) {
            is ActionsMenuAction.ActionsMenuShow -> showActionsMenu(actionsMenu.actionsMenuUiModel)
            else -> downloadsActionsMenuDialog.dismiss()
        }
    }

    /**
     * The list is submitted even while loading, but only shown once loading ends. Example: a
     * non-empty list with isLoading true hides both the list and the empty state. An empty list
     * with isLoading false shows only the empty state.
     */
    private fun showDownloads(downloads: List<CollectionAssetUiModel>, isLoading: Boolean) {
        adapter?.submitList(downloads)
        val hasDownloads = downloads.isNotEmpty()
        val shouldDisplayDownloads = hasDownloads && !isLoading
        binding.rvDownloads.isVisible = shouldDisplayDownloads
        binding.txtTitle.isVisible = shouldDisplayDownloads
        binding.emptyState.root.isVisible = downloads.isEmpty() && !isLoading
    }

    private fun handleEvents(event: DownloadsEvents) {
        when (event) {
            is DownloadsEvents.ShowDrawerMenu -> showDrawerMenu(downloadItem = event.downloadItem)
            is DownloadsEvents.NavigateToSeries -> navigateToSeries(providerSeriesId = event.providerSeriesId)
            is DownloadsEvents.PlayVideo -> playVideo(videoMetadata = event.videoMetadata)
            is DownloadsEvents.ShowQualityPicker -> showQualityPicker(asset = event.asset)
        }
    }

    /**
     * The not-entitled text is used only when both flags are false. Example: isUserEntitled false
     * with isLimitedUser true still gets the entitled label.
     */
    private fun updateEntitlementLabel(isUserEntitled: Boolean, isLimitedUser: Boolean) {
        val labelKey = if (!isUserEntitled && !isLimitedUser) {
            LabelKeys.DOWNLOADS_EMPTY_STATE_NOT_ENTITLED
        } else {
            LabelKeys.DOWNLOADS_EMPTY_STATE_ENTITLED
        }
        binding.emptyState.entitlementLabel.text = labels[labelKey]
    }

    /**
     * Runs on every state emission and reapplies every part of the UI. No step depends on the
     * previous state.
     */
    private fun handleState(state: DownloadsState) {
        when (state.isLoading) {
            true -> binding.loadingView.show()
            false -> binding.loadingView.hide()
        }
        updateEntitlementLabel(isUserEntitled = state.isUserEntitled, isLimitedUser = state.isLimitedUser)
        showDownloads(downloads = state.downloads, isLoading = state.isLoading)
        handleActionsMenu(actionsMenu = state.actionsMenu)
    }

    private fun showActionsMenu(actionsMenuUiModel: ActionsMenuUiModel) {
        downloadsActionsMenuDialog.show(
            context = requireContext(),
            view = requireView(),
            actionsMenuUiModel = actionsMenuUiModel,
            onActionItemClick = { contentId, type ->
                viewModel.onActionsMenuClick(contentId = contentId, actionType = type)
            },
            onDismiss = {
                viewModel.dismissActionsMenu()
            },
        )
    }

    private fun showDrawerMenu(downloadItem: DownloadItem) {
        // The tag lookup stops a second drawer dialog from stacking on top of one that is already
        // showing, for example when the event fires twice in a row.
        if (childFragmentManager.findFragmentByTag(
                "DOWNLOAD_DRAWER_MENU_DIALOG_TAG",
            ) == null
        ) {
            DownloadDrawerMenuDialog.newInstance(
                downloadItem = downloadItem,
            ).show(childFragmentManager, "DOWNLOAD_DRAWER_MENU_DIALOG_TAG")
        }
    }

    private fun navigateToSeries(providerSeriesId: String) {
        // Launched in the fragment's lifecycleScope, so the navigation coroutine is cancelled if
        // the fragment is destroyed before it finishes.
        lifecycleScope.launch {
            navigator.navigate(DownloadsNavigation.Series(providerSeriesId))
        }
    }

    private fun showQualityPicker(asset: CollectionAssetUiModel) {
        // The same ContentId is captured for the selection callback, so the chosen quality is
        // applied to the asset the picker was opened for.
        val contentId = DownloadItem.ContentId(asset.contentId ?: "")
        qualityPickerHandler.showPicker(
            contentId = contentId,
            onQualitySelected = { result ->
                onQualitySelected(contentId = contentId, result = result)
            },
            onDismissed = { onQualityPickerDismissed() }
        )
    }

    private fun onQualitySelected(contentId: DownloadItem.ContentId, result: QualityPickerHandler.QualityPickerResult) {
        viewModel.selectQuality(contentId = contentId, qualityType = result.quality)
    }

    private fun onQualityPickerDismissed() {
        // Nothing to do when the picker is dismissed.
    }

    private fun playVideo(videoMetadata: VideoMetaData) {
        lifecycleScope.launch {
            navigator.navigate(DownloadsNavigation.Player(videoMetadata, PlaybackOrigin.Downloads))
        }
    }

    private fun setupRecyclerView() {
        // A tap only forwards the asset to the view model. The position, row and column are
        // ignored, and any resulting navigation comes back as a DownloadsEvents event.
        val listener = object : CollectionAssetListener {
            override fun onAssetClicked(
                asset: CollectionAssetUiModel,
                position: Int,
                rowIndex: Int?,
                columnIndex: Int?,
            ) {
                viewModel.onAssetClick(asset)
            }
        }

        // Tied to viewLifecycleOwner, so impression tracking follows the view's lifecycle, not the
        // fragment's.
        val tracker = viewImpressionTrackerFactory.create(
            viewLifecycleOwner,
            binding.rvDownloads,
            listOf(bottomNavigationBarValidAreaTransformer),
        )

        val downloadsAdapter = DownloadsAdapter(
            collectionAssetListener = listener,
            viewImpressionTracker = tracker,
            deviceInfo = deviceInfo,
            actionsMenuListener = viewModel::assetMoreOptionsClick,
            getSpanCount = { (binding.rvDownloads.layoutManager as GridLayoutManager).q3() },
        ).also {
            adapter = it
        }

        binding.rvDownloads.apply {
            // Tells the RecyclerView that adapter content changes do not change its own size.
            setHasFixedSize(true)
            adapter = downloadsAdapter
            // The same span count goes to the GridLayoutManager and to the spacing decoration, so
            // the spacing follows the column count.
            val spanCount = resources.getInteger(Integers.DOWNLOADS_SPAN_COUNT)
            layoutManager = GridLayoutManager(context, spanCount)
            val horizontalSpacing = ContextUtils.toBaseContext(context)
                .resources
                .getDimensionPixelSize(
                    Dimens.GRID_SPACING,
                )
            val verticalSpacing = ContextUtils.toBaseContext(context)
                .resources
                .getDimensionPixelSize(Dimens.GRID_ROW_SPACING)
            addItemDecoration(GridSpacingItemDecoration(horizontalSpacing, verticalSpacing, spanCount, false))
            // A zero change duration turns off the item-change animation, so rows that update in
            // place do not flash on each state emission.
            itemAnimator?.changeDuration = 0L
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Delegates the configuration change to the shared helper, passing this fragment.
        ConfigChangeHelper.handleConfigChange(this@LegacyDownloadsFragment)
    }

    override fun onResume() {
        super.onResume()
        // Notifies the view model on every resume, not just the first. A screen-view event is
        // tracked each time as well.
        viewModel.onScreenResumed()
        userTracking.track(UserTrackingEvents.Downloads.ScreenView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        downloadsActionsMenuDialog = DownloadsActionsMenuDialog()

        // Must run before the collectors below, so the adapter exists when the first state is
        // submitted.
        setupRecyclerView()

        binding.txtTitle.text = labels[LabelKeys.DOWNLOADS_TITLE]

        // Events are collected before state, using the view lifecycle owner. Both collections
        // therefore stop with the view and restart when a new view is created.
        viewModel.events.collectWithLifecycle(viewLifecycleOwner, ::handleEvents)
        viewModel.state.collectWithLifecycle(viewLifecycleOwner, ::handleState)
    }
}
