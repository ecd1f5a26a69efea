/*
 * Shows one series' downloaded episodes in a list built by a DownloadsSeriesDetailsController, and
 * turns the view model's state and events into screen changes. Row clicks that reach the
 * controller's callbacks are only passed to the view model. Playback, back navigation, the quality
 * picker and the drawer menu start only from handleEvents, when the view model's events stream
 * delivers an event. Each state update sets the title, gives the download info to the controller,
 * and opens or hides the actions menu. The controller and the menu dialog are created in
 * onViewCreated, before the observers that use them are registered.
 */
package com.selnelix.downloads.details

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import analytics.AnalyticsTracker
import androidx.fragment.app.viewModels
import com.selnelix.corecomponents.view.widget.manhattanDownloadButton.ManhattanDownloadButtonPresenter
import com.selnelix.databinding.DownloadsSeriesDetailsFragmentBinding
import com.selnelix.drawermenu.downloads.DownloadDrawerMenuDialog
import com.selnelix.navigation.NavigationDestination
import com.selnelix.navigation.NavigationProvider
import com.selnelix.player.PlayerNavigationParams
import com.dortano.analytics.impressiontracking.ui.view.ImpressionTracker
import com.dortano.feature.downloads.model.DownloadItem
import com.dortano.feature.downloads.ui.QualityPickerHandler
import com.dortano.feature.downloads.ui.actionsmenu.ActionsMenuEvent
import com.dortano.feature.downloads.ui.actionsmenu.ActionsMenuUiModel
import com.dortano.feature.downloads.ui.actionsmenu.DownloadsActionsMenuDialog
import com.dortano.legacy.collectionadapter.models.CollectionAssetUiModel
import com.dortano.player.model.session.PlaybackOrigin
import com.dortano.ui.labels.LabelKey
import com.dortano.ui.labels.Labels
import device.DeviceInfo
import device.DeviceUtils
import javax.inject.Inject
import layouts.LayoutIds
import playstate.PlayStateUtils
import presenters.PresenterFactory
import viewbinding.viewBinding

/**
 * Hosts the downloads series screen in the layout named by LayoutIds and gets its dependencies
 * through field injection.
 */
class DownloadsSeriesDetailsFragment : BaseLayoutFragment(LayoutIds.downloadsSeriesDetailsFragment) {

    @Inject
    lateinit var presenterFactory: PresenterFactory

    @Inject
    lateinit var manhattanDownloadButtonPresenterFactory: ManhattanDownloadButtonPresenter.ManhattanDownloadButtonPresenterFactory

    @Inject
    lateinit var deviceInfo: DeviceInfo

    @Inject
    lateinit var labels: Labels

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var viewImpressionTrackerFactory: ImpressionTracker.ImpressionTrackerFactory

    @Inject
    lateinit var navigationProvider: NavigationProvider

    @Inject
    lateinit var qualityPickerHandler: QualityPickerHandler

    /**
     * One dialog instance is reused for every view, so handleActionsMenu can hide the same dialog
     * it showed.
     */
    private lateinit var downloadsActionsMenuDialog: DownloadsActionsMenuDialog

    /**
     * Built again in each onViewCreated, and attached to the list again after a configuration
     * change.
     */
    private lateinit var controller: DownloadsSeriesDetailsController
    /**
     * Scoped to this fragment by viewModels(), so it outlives the fragment's view.
     */
    private val viewModel: DownloadsSeriesDetailsViewModel by viewModels()
    private val binding: DownloadsSeriesDetailsFragmentBinding by viewBinding(DownloadsSeriesDetailsFragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before setController and the observers, which call into it; it also needs
        // viewLifecycleOwner and the binding, which exist only from onViewCreated on.
        controller = createController()
        downloadsActionsMenuDialog = DownloadsActionsMenuDialog()
        with(binding) {
            toolbar.setNavigationOnClickListener {
                navigateBack()
            }
            rvDownloadsSeries.setController(controller)
            // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so no
            // update reaches a binding that is gone.
            viewModel.state.observe(viewLifecycleOwner) {
                onStateChanged(it)
            }
            viewModel.events.observe(viewLifecycleOwner) {
                handleEvents(it)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Attaches the existing controller to the list again, so the rows are kept and no new
        // controller is built.
        binding.rvDownloadsSeries.setController(controller)
        PlayStateUtils.updatePlayState(this)
    }

    private fun navigateBack() {
        requireActivity().onBackPressed()
    }

    private fun episodeClickListener(model: CollectionAssetUiModel) {
        viewModel.selectEpisode(model)
    }

    /**
     * Any event other than an open event hides the dialog, so a state without an open menu closes
     * one that is showing.
     */
    private fun handleActionsMenu(actionsMenu: ActionsMenuEvent) {
        if (actionsMenu is ActionsMenuEvent.ActionsMenuOpenEvent) {
            showActionsMenu(actionsMenu.actionsMenuUiModel)
        } else {
            downloadsActionsMenuDialog.hide()
        }
    }

    private fun handleEvents(event: DownloadsSeriesDetailsEvent) {
        when (event) {
            // The back event is matched by equality; the other branches match by type, which
            // smart-casts event so its fields can be read.
            DownloadsSeriesDetailsEvent.NavigateBackEvent -> navigateBack()
            is DownloadsSeriesDetailsEvent.PlayEpisodeEvent -> playEpisode(event)
            is DownloadsSeriesDetailsEvent.QualityPickerEvent -> showQualityPicker(event.asset)
            is DownloadsSeriesDetailsEvent.OpenDrawerEvent -> showDrawerMenu(event.downloadItem)
        }
    }

    /**
     * Playback always starts with ProgrammeDetail as its origin, whichever episode was chosen.
     */
    private fun playEpisode(event: DownloadsSeriesDetailsEvent.PlayEpisodeEvent) {
        navigationProvider.navigateTo(
            NavigationDestination.PlayerNavigation(
                PlayerNavigationParams.Play(
                    event.model,
                    PlaybackOrigin.ProgrammeDetail
                )
            )
        )
    }

    /**
     * The callbacks are references to this fragment's methods. The accessibility flag is read only
     * once, when the controller is created.
     */
    private fun createController() = DownloadsSeriesDetailsController(
        callbacks = object : DownloadsSeriesDetailsController.ControllerCallbacks {
            override val episodeListener = ::episodeClickListener
            override val notPremiumPlusListener = ::isNotPremiumPlusCallback
            override val drawerPickerListener = ::onOpenDrawerPicker
        },
        isAccessibilityEnabled = DeviceUtils.isAccessibilityEnabled(deviceInfo),
        presenterFactory = presenterFactory,
        manhattanDownloadButtonPresenterFactory = manhattanDownloadButtonPresenterFactory,
        viewImpressionEventListener = viewImpressionTrackerFactory.create(
            viewLifecycleOwner = viewLifecycleOwner,
            view = binding.rvDownloadsSeries
        ),
        labels = labels
    )

    /**
     * Leaves the screen in the same way as the toolbar's back button.
     */
    private fun isNotPremiumPlusCallback() {
        navigateBack()
    }

    /**
     * Both action clicks and the close button go only to the view model; the fragment hides the
     * dialog only from handleActionsMenu.
     */
    private fun showActionsMenu(actionsMenuUiModel: ActionsMenuUiModel) {
        downloadsActionsMenuDialog.show(
            context = requireContext(),
            parent = requireView(),
            uiModel = actionsMenuUiModel,
            onActionClick = { contentId: DownloadItem.DownloadItemKey, type: ActionsMenuUiModel.ActionsMenuUiAction ->
                viewModel.fireClickEvent(contentId, type)
            },
            onCloseClick = { viewModel.closeActionsMenu() }
        )
    }

    private fun showDrawerMenu(downloadItem: DownloadItem) {
        // The tag is looked up in childFragmentManager, the same manager the dialog is shown in,
        // so the check finds a drawer that is already open.
        val tag = "DOWNLOAD_DRAWER_MENU_DIALOG_TAG"
        // Only one drawer menu at a time
        if (childFragmentManager.findFragmentByTag(tag) == null) {
            DownloadDrawerMenuDialog.newInstance(downloadItem).show(childFragmentManager, tag)
        }
    }

    /**
     * Doesn't open the drawer itself; the drawer opens only when an OpenDrawerEvent arrives.
     */
    private fun onOpenDrawerPicker(item: DownloadItem) {
        viewModel.selectDrawerItem(item)
    }

    /**
     * Runs for each new state, so all three parts of the screen are set again each time.
     */
    private fun onStateChanged(state: DownloadsSeriesDetailsUiState) {
        binding.title.text = state.content.title
        val seasonLongForm = labels.get(LabelKey.SeasonLongForm)
        // The season label is passed to the controller, which heads each season with it and the
        // season's number.
        controller.setDownloadInfo(state.downloadsInfo, seasonLongForm)
        handleActionsMenu(state.actionsMenu)
    }

    private fun showQualityPicker(asset: CollectionAssetUiModel) {
        // This key is also captured by the pick callback, so the view model gets the key of the
        // asset the picker was opened for.
        val key = DownloadItem.DownloadItemKey(asset.contentId.orEmpty())
        // Dismissing the picker does nothing; only a pick is reported to the view model.
        qualityPickerHandler.show(
            downloadItemKey = key,
            onQualityPicked = { pick -> viewModel.fireQualityPickerClickEvent(key, pick.downloadQuality) },
            onDismiss = { }
        )
    }
}
