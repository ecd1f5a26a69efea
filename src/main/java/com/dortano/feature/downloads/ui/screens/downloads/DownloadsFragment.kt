/*
 * Hosts the downloads screen in a Compose fragment and drives an imperative actions-menu dialog
 * from view-model state. Render draws DownloadsScreen with the injected navigator, then collects
 * the DownloadsViewModel state and shows or dismisses the dialog as its actionsMenu value changes.
 * Item clicks and dismissals from the dialog go back to the view model.
 */
package com.dortano.feature.downloads.ui.screens.downloads

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dortano.feature.downloads.ui.actionsmenu.ActionsMenuAction
import com.dortano.feature.downloads.ui.actionsmenu.DownloadsActionsMenuDialog
import com.dortano.ui.arch.ComposeFragment
import com.dortano.ui.arch.Navigator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComposeFragment::class)
internal class DownloadsFragment : Hilt_DownloadsFragment() {

    @Inject
    lateinit var navigator: Navigator<DownloadsEvents>

    /**
     * A single dialog instance lives as long as the fragment, so show and dismiss always act on
     * the same object.
     */
    private val downloadsActionsMenuDialog = DownloadsActionsMenuDialog()

    @Composable
    override fun Render() {
        DownloadsScreen(navigator = navigator)
        // The actions menu follows the state: shown while it holds one, closed otherwise.
        val viewModel: DownloadsViewModel = viewModel()
        val actionsMenu by viewModel.state.collectAsState()
        // Keyed only on actionsMenu, so other state changes do not rerun the effect.
        LaunchedEffect(actionsMenu.actionsMenu) {
            when (val menu = actionsMenu.actionsMenu) {
                is ActionsMenuAction.ActionsMenuShow -> downloadsActionsMenuDialog.show(
                    requireContext(),
                    requireView(),
                    menu.menu,
                    { contentId, type -> viewModel.onActionsMenuClick(contentId, type) },
                    { viewModel.dismissActionsMenu() },
                )
                ActionsMenuAction.ActionsMenuHide -> downloadsActionsMenuDialog.dismiss()
            }
        }
    }
}
