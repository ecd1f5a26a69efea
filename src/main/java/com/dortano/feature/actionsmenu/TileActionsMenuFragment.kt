package com.dortano.feature.actionsmenu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dortano.ui.arch.ComposeDialogFragment
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.stateFlow
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComposeDialogFragment::class)
class TileActionsMenuFragment : Hilt_TileActionsMenuFragment() {

    /**
     * Reading this before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var navigator: Navigator<ActionsMenuDestination>

    @Composable
    override fun Render() {
        val channelsState = viewModel<TileActionsMenuViewModel>()
        // Delegated state recomposes Render on each emission; navigator is read here, so it must
        // already be injected.
        val state by channelsState.stateFlow(navigator)
        TileActionsMenuScreen(
            uiState = state,
            events = channelsState::emitEvent
        )
    }

    companion object {
        /** The argument holding the menu's tile ([TileActionsMenuArgs]). */
        const val ARGS = "tileActionsMenuArgs"

        /** The menu of the tile [args] names; shown as a dialog of the screen that takes its choice. */
        fun newInstance(args: TileActionsMenuArgs) = TileActionsMenuFragment().apply { arguments = bundleOf(ARGS to args) }
    }
}
