package com.dortano.feature.browse.ui.screens.collection

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dortano.analytics.impressiontracking.ImpressionTracker
import com.dortano.analytics.impressiontracking.ui.compose.ImpressionTrackerCompose
import com.dortano.feature.actionsmenu.ActionsMenuNavigation
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.collectNavigatorState
import javax.inject.Inject
import mapper.ActionsMenuIntentMapper

class CollectionDetailFragment : ComposeFragment() {

    @Inject
    lateinit var navigator: Navigator<ChannelsEvent>

    @Inject
    lateinit var impressionTracker: ImpressionTracker

    @Inject
    lateinit var actionsMenuFragmentNavigation: ActionsMenuNavigation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Actions-menu intents are mapped into ChannelsEvent.ActionsMenuIntent and sent through
        // the navigator whose state Render collects.
        actionsMenuFragmentNavigation.setIntentHandler { intent ->
            navigator.send(ChannelsEvent.ActionsMenuIntent(ActionsMenuIntentMapper.map(intent)))
        }
    }

    @Composable
    override fun Render() {
        val viewModel = viewModel<DownloadsViewModel>()
        // State comes from both the view model and the navigator, with RESUMED passed as the
        // lifecycle state.
        val state = collectNavigatorState(viewModel, navigator, Lifecycle.State.RESUMED)

        ImpressionTrackerCompose(impressionTracker) {
            // Content is wrapped by the impression tracker, and its events go to the view model.
            CollectionDetailState.Content(
                state = state.value,
                onEvent = viewModel::emitEvent,
            )
        }
    }
}
