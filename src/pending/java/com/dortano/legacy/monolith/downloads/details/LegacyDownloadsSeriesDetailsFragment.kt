/*
 * Shows the downloaded episodes of one series. It renders view-model state into the toolbar title,
 * an episode list controller and an actions menu dialog, and turns one-off view-model events into
 * back navigation, player navigation, a quality picker or a drawer menu. User input from the list
 * listeners and dialog callbacks goes to the view model, which answers through the observed state
 * and events. onViewCreated must create the controller and the actions menu dialog before
 * attaching the observers, because renderState uses both.
 */
package com.dortano.legacy.monolith.downloads.details

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import actionsmenu.ActionsMenuUiModel
import com.selnelix.corecomponents.view.widget.manhattanDownloadButton.presenter.ManhattanDownloadButtonPresenterFactory
import com.dortano.analytics.impressiontracking.ui.view.ImpressionTracker
import com.dortano.feature.downloads.model.DownloadItem
import com.dortano.feature.downloads.ui.actionsmenu.ActionsMenuAction
import com.dortano.feature.downloads.ui.actionsmenu.DownloadsActionsMenuDialog
import com.dortano.feature.downloads.ui.qualitypicker.QualityPickerHandler
import com.dortano.legacy.collectionadapter.models.CollectionAssetUiModel
import com.dortano.legacy.monolith.drawermenu.downloads.DownloadDrawerMenuDialog
import com.dortano.player.model.session.PlaybackOrigin
import com.dortano.ui.arch.Navigator
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import com.dortano.legacy.monolith.databinding.DownloadsSeriesDetailsFragmentBinding
import configchange.ConfigChangeHelper
import deviceinfo.DeviceInfo
import deviceinfo.DeviceInfoUtils
import javax.inject.Inject
import kotlinx.coroutines.launch
import layouts.LayoutIds
import viewbinding.viewBinding

/**
 * Used both to show the drawer dialog and to look for one already attached, so a second copy is
 * not stacked on top.
 */
private const val DOWNLOAD_DRAWER_MENU_DIALOG_TAG = "DOWNLOAD_DRAWER_MENU_DIALOG_TAG"

class LegacyDownloadsSeriesDetailsFragment : BaseDownloadsFragment(LayoutIds.downloadsSeriesDetailsFragment) {

    @Inject
    lateinit var manhattanDownloadButtonPresenterFactory: ManhattanDownloadButtonPresenterFactory

    @Inject
    lateinit var deviceInfo: DeviceInfo

    @Inject
    lateinit var labels: Labels

    @Inject
    lateinit var viewImpressionTrackerFactory: ImpressionTracker.ImpressionTrackerFactory

    @Inject
    lateinit var navigator: Navigator<PlayerNavigation>

    @Inject
    lateinit var qualityPickerHandler: QualityPickerHandler

    private val viewModel: DownloadsSeriesDetailsViewModel by viewModels()

    private val binding: DownloadsSeriesDetailsFragmentBinding by viewBinding(DownloadsSeriesDetailsFragmentBinding::bind)

    /**
     * Assigned in onViewCreated; as a lateinit, any use before then throws.
     */
    private lateinit var controller: DownloadsSeriesDetailsController

    private lateinit var downloadsActionsMenuDialog: DownloadsActionsMenuDialog

    private fun navigateBack() {
        requireActivity().onBackPressed()
    }

    private fun episodeClickListener(collectionAssetUiModel: CollectionAssetUiModel) {
        viewModel.onEpisodeSelected(collectionAssetUiModel)
    }

    /**
     * Any value other than a show request, including null, dismisses the dialog, so each rendered
     * state without a menu closes one that is open.
     */
    private fun showActionsMenu(actionsMenu: ActionsMenuAction?) {
        if (actionsMenu is ActionsMenuAction.ActionsMenuShow) {
            showActionsMenuDialog(actionsMenu.actionsMenuUiModel)
        } else {
            downloadsActionsMenuDialog.dismiss()
        }
    }

    private fun handleEvents(event: DownloadsSeriesDetailsEvent) {
        when (event) {
            DownloadsSeriesDetailsEvent.Close -> navigateBack()
            is DownloadsSeriesDetailsEvent.Play -> navigateToPlayer(event)
            is DownloadsSeriesDetailsEvent.ShowQualityPicker -> showQualityPicker(event.asset)
            is DownloadsSeriesDetailsEvent.ShowDrawerMenu -> showDrawerMenu(event.item)
        }
    }

    /**
     * The navigation runs in lifecycleScope, so it is cancelled together with the fragment's
     * lifecycle.
     */
    private fun navigateToPlayer(event: DownloadsSeriesDetailsEvent.Play) {
        lifecycleScope.launch {
            navigator.navigate(PlayerNavigation.Play(event.item, PlaybackOrigin.Downloads))
        }
    }

    private fun createController(): DownloadsSeriesDetailsController {
        return DownloadsSeriesDetailsController(
            listeners = object : DownloadsSeriesDetailsController.Listeners {
                private val notPremiumPlus: () -> Unit = { isNotPremiumPlusCallback() }
                override val assetAction: (CollectionAssetUiModel) -> Unit = { episodeClickListener(it) }
                override val downloadItemAction: (DownloadItem) -> Unit = { onOpenDrawerPicker(it) }
            },
            isHorizontalLayout = DeviceInfoUtils.isTablet(deviceInfo),
            manhattanDownloadButtonPresenterFactory = manhattanDownloadButtonPresenterFactory,
            viewImpressionTracker = viewImpressionTrackerFactory.create(viewLifecycleOwner, binding.rvDownloadsSeries),
            labels = labels
        )
    }

    private fun isNotPremiumPlusCallback() {
        navigateBack()
    }

    /**
     * The chosen content id is unwrapped to its raw value before it reaches the view model, and
     * closing the dialog is reported through onActionsMenuDismissed.
     */
    private fun showActionsMenuDialog(actionsMenuUiModel: ActionsMenuUiModel) {
        downloadsActionsMenuDialog.show(
            context = requireContext(),
            rootView = requireView(),
            actionsMenuUiModel = actionsMenuUiModel,
            action = { contentId, type ->
                viewModel.onActionSelected(
                    contentId.value,
                    type
                )
            },
            dismissAction = {
                viewModel.onActionsMenuDismissed()
            }
        )
    }

    private fun showDrawerMenu(item: DownloadItem) {
        // If a dialog with this tag is already attached, the event shows nothing.
        if (childFragmentManager.findFragmentByTag(DOWNLOAD_DRAWER_MENU_DIALOG_TAG) == null) {
            val dialogFragment = DownloadDrawerMenuDialog.newInstance(item)
            dialogFragment.show(childFragmentManager, DOWNLOAD_DRAWER_MENU_DIALOG_TAG)
        }
    }

    private fun onOpenDrawerPicker(item: DownloadItem) {
        viewModel.onDownloadSelected(item)
    }

    private fun showQualityPicker(asset: CollectionAssetUiModel) {
        // A null content id is turned into an empty string by orEmpty rather than failing, and the
        // same id both opens the picker and is sent back with the chosen quality.
        val contentId = DownloadItem.ContentId(asset.contentId.orEmpty())
        qualityPickerHandler.show(
            contentId = contentId,
            onQualitySelected = { selection ->
                viewModel.onQualitySelected(contentId, selection.quality)
            },
            onNegativeAction = { }
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // After a configuration change the existing controller is set on the list again, and the
        // fragment is then passed to ConfigChangeHelper.
        binding.rvDownloadsSeries.setController(controller)
        ConfigChangeHelper.handle(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        controller = createController()
        downloadsActionsMenuDialog = DownloadsActionsMenuDialog()

        binding.toolbar.setNavigationOnClickListener {
            navigateBack()
        }

        binding.rvDownloadsSeries.setController(controller)

        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered again for the next view.
        viewModel.state.observe(viewLifecycleOwner) { renderState(it) }
        viewModel.events.observe(viewLifecycleOwner) { handleEvents(it) }
    }

    private fun renderState(state: DownloadsSeriesDetailsState) {
        binding.title.setText(state.asset.title)
        // The season label is looked up on every render and passed along with the download info
        // for the controller to use.
        val seasonLongForm = labels.getString(LabelKeys.seasonLongForm)
        controller.setDownloadInfo(state.downloadInfo, seasonLongForm)
        // Runs last, so the title and list are updated before the menu is shown or dismissed.
        showActionsMenu(state.actionsMenu)
    }
}
