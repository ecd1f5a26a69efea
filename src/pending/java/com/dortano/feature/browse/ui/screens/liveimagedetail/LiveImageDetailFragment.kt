package com.dortano.feature.browse.ui.screens.liveimagedetail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.collectAsNavigatorState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LiveImageDetailFragment : ComposeFragment() {

    @Inject
    lateinit var navigator: Navigator<ChannelsEvent>

    @Composable
    override fun Render() {
        val viewModel = viewModel<LiveImageDetailViewModel>()
        // The injected navigator is passed along with the view model, so navigation events from
        // the collected state go through it.
        val state by viewModel.collectAsNavigatorState(navigator)
        ViewModelComposable(state, viewModel::emitEvent)
    }
}
