/*
 * Shows downloaded assets in a grid and drives every visible part of the screen from
 * DownloadsViewModel. State and events are collected against viewLifecycleOwner. State sets the
 * loading indicator, the empty message, the list and the actions menu. Events open dialogs, the
 * series details activity or the player. User input flows back to the view model: item clicks,
 * more-options taps, actions menu choices and picked qualities. onViewCreated must create the
 * actions menu dialog and the adapter before it starts collecting state, because handleState uses
 * both.
 */
package com.selnelix.downloads

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.selnelix.IntegerRes
import com.selnelix.LayoutIds
import com.selnelix.corecomponents.view.collections.CollectionListener
import com.selnelix.corecomponents.view.presenter.PresenterFactory
import com.selnelix.corecomponents.view.widget.manhattanDownloadImage.DownloadImagePresenter
import com.selnelix.databinding.FragmentDownloadsBinding
import com.selnelix.downloads.details.DownloadsSeriesDetailsActivity
import com.selnelix.downloads.details.DownloadsSeriesDetailsIntentParams
import com.selnelix.downloads.view.DownloadsAdapter
import com.selnelix.drawermenu.downloads.DownloadDrawerMenuDialog
import com.selnelix.navigation.NavigationEvents
import com.selnelix.navigation.NavigationProvider
import com.selnelix.player.PlayerNavigationParams
import com.selnelix.player.model.VideoMetaData
import com.dortano.analytics.impressiontracking.ui.view.ValidAreaTransformer
import com.dortano.analytics.impressiontracking.ui.view.ViewImpressionTracker
import com.dortano.analytics.usertracking.UserTracking
import com.dortano.analytics.usertracking.UserTrackingEvent
import com.dortano.core.info.DeviceInfo
import com.dortano.feature.downloads.model.DownloadItem
import com.dortano.feature.downloads.ui.DownloadQualityPickerDialog
import com.dortano.feature.downloads.ui.actionsmenu.ActionsMenu
import com.dortano.feature.downloads.ui.actionsmenu.ActionsMenuUiModel
import com.dortano.feature.downloads.ui.actionsmenu.DownloadsActionsMenuDialog
import com.dortano.featureflags.FeatureFlags
import com.dortano.legacy.collectionadapter.models.CollectionAssetUiModel
import com.dortano.player.model.session.PlaybackOrigin
import com.dortano.ui.core.DimenIds
import com.dortano.ui.core.extensions.collectWith
import com.dortano.ui.core.themedContext
import com.dortano.ui.core.util.fragment.FragmentHelper
import com.dortano.ui.core.util.itemdecoration.GridSpacingItemDecoration
import com.dortano.ui.core.util.viewBinding
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import javax.inject.Inject

class DownloadsFragment : BaseFragment(LayoutIds.fragment_downloads) {

    @Inject
    lateinit var userTracking: UserTracking

    @Inject
    lateinit var labels: Labels

    @Inject
    lateinit var presenterFactory: PresenterFactory

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var viewImpressionTrackerFactory: ViewImpressionTracker.Factory

    @Inject
    lateinit var bottomNavigationBarValidAreaTransformer: ValidAreaTransformer

    @Inject
    lateinit var navigationProvider: NavigationProvider

    @Inject
    lateinit var downloadImagePresenterFactory: DownloadImagePresenter.Factory

    @Inject
    lateinit var deviceInfo: DeviceInfo

    /**
     * Created fresh on each onViewCreated before state collection starts, since every state
     * emission either shows or dismisses it.
     */
    private lateinit var downloadsActionsMenuDialog: DownloadsActionsMenuDialog

    /**
     * Nullable so that showDownloads silently skips submitting a list when no adapter has been
     * built.
     */
    private var downloadsAdapter: DownloadsAdapter? = null

    private val binding by viewBinding(FragmentDownloadsBinding::bind)
    private val viewModelLazy by viewModels<DownloadsViewModel>()

    /**
     * Hands the change to FragmentHelper.reloadView rather than adjusting the current views; the
     * span count resource is only read in setupRecyclerView.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        FragmentHelper.reloadView(this)
    }

    /**
     * Runs on every resume, including returning from the player or series details, so the view
     * model is notified and a Downloads page view is tracked each time.
     */
    override fun onResume() {
        super.onResume()
        viewModelLazy.onResume()
        userTracking.track(UserTrackingEvent.PageView.Downloads)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        downloadsActionsMenuDialog = DownloadsActionsMenuDialog()
        setupRecyclerView()
        binding.txtTitle.text = labels.getString(LabelKeys.downloads_title)
        // Both flows are bound to the view lifecycle, not the fragment's, so collection follows
        // the view being created and destroyed.
        viewModelLazy.events().collectWith(viewLifecycleOwner, ::handleEvents)
        viewModelLazy.state().collectWith(viewLifecycleOwner, ::handleState)
    }

    private fun setupRecyclerView() {
        with(binding.rvDownloads) {
            // Only the asset is forwarded; position, row and column indexes are ignored.
            val collectionListener = object : CollectionListener {
                override fun onItemClick(
                    asset: CollectionAssetUiModel,
                    position: Int,
                    rowIndex: Int?,
                    columnIndex: Int?
                ) {
                    viewModelLazy.onAssetClick(asset)
                }
            }
            // Impressions are tracked on this RecyclerView with the bottom navigation bar area
            // transformer applied.
            downloadsAdapter = DownloadsAdapter(
                presenterFactory = presenterFactory,
                listener = collectionListener,
                viewImpressionTracker = viewImpressionTrackerFactory.create(
                    viewLifecycleOwner,
                    binding.rvDownloads,
                    listOf(bottomNavigationBarValidAreaTransformer)
                ),
                downloadImagePresenterFactory = downloadImagePresenterFactory,
                deviceInfo = deviceInfo,
                moreOptionsHandler = viewModelLazy::assetMoreOptionsClick,
                spanProvider = { (binding.rvDownloads.layoutManager as GridLayoutManager).spanCount }
            )
            setHasFixedSize(true)
            adapter = downloadsAdapter
            // Columns come from an integer resource, so they can vary by configuration; the same
            // count feeds the spacing decoration so the gaps line up with the grid.
            val countColumns = resources.getInteger(COLLECTION_SPAN_COUNT)
            layoutManager = GridLayoutManager(
                context,
                countColumns
            )
            addItemDecoration(
                GridSpacingItemDecoration(
                    context.themedContext().resources.getDimensionPixelSize(DimenIds.grid_spacing_horizontal),
                    context.themedContext().resources.getDimensionPixelSize(DimenIds.grid_spacing_vertical),
                    countColumns,
                    false
                )
            )

            // A zero change duration makes rebinding an item swap its content at once instead of
            // animating the change.
            itemAnimator?.changeDuration = 0L
        }
    }

    private fun handleEvents(event: DownloadsEvents) {
        when (event) {
            is DownloadsEvents.ShowDrawerMenu -> {
                showDownloadDrawerMenu(event.downloadItem)
            }

            is DownloadsEvents.OpenSeries -> {
                with(event) {
                    openSeriesDetails(
                        seriesName,
                        providerSeriesId,
                        pdpEndpoint,
                        privacyRestrictions
                    )
                }
            }

            is DownloadsEvents.PlayVideo -> playVideo(event.videoMetadata)
            is DownloadsEvents.ShowQualityPicker -> showQualityPicker(event.downloadItem)
        }
    }

    private fun showQualityPicker(downloadItem: DownloadItem) {
        // The tag lookup keeps a repeated event from stacking a second picker. The result listener
        // is registered before the dialog is shown.
        if (childFragmentManager.findFragmentByTag(QUALITY_PICKER_DIALOG_TAG) == null) {
            registerQualityPickerListener(downloadItem)
            DownloadQualityPickerDialog
                .newInstance(downloadItem.contentId, downloadItem).show(
                    childFragmentManager,
                    QUALITY_PICKER_DIALOG_TAG
                )
        }
    }

    private fun showDownloadDrawerMenu(downloadItem: DownloadItem) {
        // As with the quality picker, an existing dialog under this tag suppresses a new one.
        if (childFragmentManager.findFragmentByTag(DOWNLOAD_DRAWER_MENU_DIALOG_TAG) == null) {
            DownloadDrawerMenuDialog
                .newInstance(downloadItem)
                .show(
                    childFragmentManager,
                    DOWNLOAD_DRAWER_MENU_DIALOG_TAG
                )
        }
    }

    private fun openSeriesDetails(
        seriesName: String,
        providerSeriesId: String,
        pdpEndpoint: String,
        privacyRestrictions: ArrayList<String>
    ) {
        startActivity(
            DownloadsSeriesDetailsActivity.createIntent(
                requireActivity(),
                DownloadsSeriesDetailsIntentParams(
                    seriesName, providerSeriesId, pdpEndpoint, privacyRestrictions
                )
            )
        )
    }

    private fun playVideo(videoMetaData: VideoMetaData) {
        // PlaybackOrigin.Downloads marks the playback session as started from this screen.
        navigationProvider.navigate(
            NavigationEvents.Play(
                params = PlayerNavigationParams.Play(
                    videoMetaData,
                    PlaybackOrigin.Downloads
                )
            )
        )
    }

    /**
     * While loading, the list, title and empty view are all hidden. After loading, 3 items show
     * the list and title only, and 0 items show only the empty view.
     */
    private fun showDownloads(downloads: List<CollectionAssetUiModel>, isLoading: Boolean) {
        downloadsAdapter?.submitList(downloads)
        binding.rvDownloads.isVisible = isLoading.not() && downloads.isNotEmpty()
        binding.txtTitle.isVisible = isLoading.not() && downloads.isNotEmpty()
        binding.includeEmpty.root.isVisible = isLoading.not() && downloads.isEmpty()
    }

    private fun updateHeader(isUserEntitled: Boolean, isLimitedUser: Boolean) {
        // Only a user who is neither entitled nor limited gets the not-entitled text. For example,
        // entitled=false with limited=true still gets the entitled text.
        val headerLabelKey = if (!isUserEntitled && !isLimitedUser) {
            LabelKeys.downloads_empty_not_entitled
        } else {
            LabelKeys.downloads_empty_entitled
        }
        binding.includeEmpty.message.text = labels.getString(headerLabelKey)
    }

    /**
     * Every emission reapplies the loader, empty message, list and menu, so the screen always
     * mirrors the latest state as a whole.
     */
    private fun handleState(state: DownloadsState) {
        with(state) {
            if (isLoading) binding.viewLoading.show() else binding.viewLoading.hide()
            updateHeader(isUserEntitled, isLimitedUser)
            showDownloads(downloads, isLoading)
            handleActionsMenu(actionsMenu)
        }
    }

    private fun handleActionsMenu(actionsMenu: ActionsMenu) {
        // Any value other than Show dismisses the dialog, so every state without a menu closes one
        // that is open.
        when (actionsMenu) {
            is ActionsMenu.Show ->
                showActionsMenu(actionsMenu.uuid, actionsMenu.uiModel)

            else ->
                downloadsActionsMenuDialog.dismiss()
        }
    }

    /**
     * The uuid is captured so that a chosen item reaches the view model together with this menu's
     * id; closing the menu is reported separately.
     */
    private fun showActionsMenu(uuid: String, actionsMenuUiModel: ActionsMenuUiModel) {
        downloadsActionsMenuDialog.show(
            context = requireContext(),
            anchorView = requireView(),
            menuModel = actionsMenuUiModel,
            actionsMenuItemCallback = { type -> viewModelLazy.onActionsMenuItem(uuid, type) },
            actionsMenuDismissedCallback = { viewModelLazy.onActionsMenuDismissed() }
        )
    }

    /**
     * The result key is scoped to the item's contentId and the listener is tied to this fragment's
     * lifecycle. FragmentManager keeps one listener per key, so re-registering for the same
     * content replaces the earlier one.
     */
    private fun registerQualityPickerListener(downloadItem: DownloadItem) {
        childFragmentManager.setFragmentResultListener(
            DownloadQualityPickerDialog.resultKey(downloadItem.contentId),
            this
        ) { _, data ->
            // -1 marks a result without a picked bitrate
            val bitrate = data.getLong(PICKER_QUALITY_BITRATE, -1L).takeIf { it != -1L }
            // When no bitrate was picked the default -1 becomes null and the result is ignored; a
            // stored value of exactly -1 would be dropped the same way.
            if (bitrate != null) {
                viewModelLazy.onQualitySelected(downloadItem, bitrate)
            }
        }
    }

    companion object {
        /**
         * Resource id for the grid column count, read in setupRecyclerView.
         */
        private const val COLLECTION_SPAN_COUNT = IntegerRes.collection_span_count
        /**
         * Fragment tag used to detect an already shown drawer menu.
         */
        private const val DOWNLOAD_DRAWER_MENU_DIALOG_TAG = "DOWNLOAD_DRAWER_MENU_DIALOG_TAG"
        /**
         * Fragment tag used to detect an already shown quality picker.
         */
        private const val QUALITY_PICKER_DIALOG_TAG = "QUALITY_PICKER_DIALOG_TAG"
        /**
         * Bundle key under which the picker result carries the chosen bitrate as a Long.
         */
        private const val PICKER_QUALITY_BITRATE = "PICKER_QUALITY_BITRATE"
    }
}
