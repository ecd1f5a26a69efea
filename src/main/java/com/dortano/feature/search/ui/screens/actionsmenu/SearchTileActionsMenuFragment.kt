/*
 * Shows the search tile actions menu as a Compose dialog: Render gets its view model, pairs it
 * with the injected navigator to obtain navigator-backed state, and passes that state and an event
 * sink to SearchTileActionsMenu.
 */
package com.dortano.feature.search.ui.screens.actionsmenu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dortano.ui.arch.ComposeDialogFragment
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.rememberNavigatorState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComposeDialogFragment::class)
internal class SearchTileActionsMenuFragment : Hilt_SearchTileActionsMenuFragment() {

    @Inject
    lateinit var navigator: Navigator<SearchTileNavigationTarget>

    @Composable
    override fun Render() {
        val viewModel = viewModel<SearchTileActionsMenuViewModel>()
        val navigatorState by rememberNavigatorState(
            viewModel = viewModel,
            navigator = navigator,
        )
        // remember keyed on viewModel keeps one emitEvent reference across recompositions,
        // replaced only when the view model instance changes.
        SearchTileActionsMenu(
            state = navigatorState,
            onEvent = remember(viewModel) { viewModel::emitEvent },
        )
    }
}
