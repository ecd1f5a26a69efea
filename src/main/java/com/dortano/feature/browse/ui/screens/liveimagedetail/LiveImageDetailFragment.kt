/*
 * Shows the live image detail screen. Render gets the view model, turns its output into state
 * through the injected navigator, and hands that state and emitEvent to the screen, so user events
 * go back to the view model.
 */
package com.dortano.feature.browse.ui.screens.liveimagedetail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dortano.ui.arch.ComposeFragment
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.rememberNavigatorState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComposeFragment::class)
class LiveImageDetailFragment : Hilt_LiveImageDetailFragment() {

    @Inject
    lateinit var navigator: Navigator<LiveImageDetailDestination>

    @Composable
    override fun Render() {
        val viewModel = viewModel<LiveImageDetailViewModel>()
        // Reads the injected navigator, so injection must finish before Render runs.
        val state by viewModel.rememberNavigatorState(navigator)
        LiveImageDetailScreen(state, viewModel::emitEvent)
    }
}
