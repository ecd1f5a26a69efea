/*
 * Runs the collection detail screen inside a Compose fragment. Render pairs
 * CollectionDetailViewModel with the injected navigator through rememberNavigatorState and draws
 * CollectionDetailComposables.Content inside impression tracking, sending user events to the view
 * model's emitEvent. onViewCreated hooks actions-menu intents into that same navigator, and unlike
 * the browse screen this fragment keeps no view of its own.
 */
package com.dortano.feature.browse.ui.screens.collection

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dortano.analytics.impressiontracking.ImpressionTracker
import com.dortano.analytics.impressiontracking.ui.compose.TrackImpressions
import com.dortano.feature.actionsmenu.ActionsMenuNavigation
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.ComposeFragment
import com.dortano.ui.arch.rememberNavigatorState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.dortano.feature.actionsmenu.mapper.ActionsMenuIntentMapper

@AndroidEntryPoint(ComposeFragment::class)
class CollectionDetailFragment : Hilt_CollectionDetailFragment() {

    @Inject
    lateinit var navigator: Navigator<CollectionDetailIntent>

    @Inject
    lateinit var impressionTracker: ImpressionTracker

    @Inject
    lateinit var actionsMenuFragmentNavigation: ActionsMenuNavigation

    /**
     * Navigation is launched on viewLifecycleOwner's scope, so work still pending when the view is
     * destroyed is cancelled rather than run against a dead view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Actions-menu intents are mapped into CollectionDetailIntent.ActionsMenuIntent and sent through
        // the navigator whose state Render collects.
        actionsMenuFragmentNavigation.setIntentHandler { intent ->
            viewLifecycleOwner.lifecycleScope.launch { navigator.navigate(CollectionDetailIntent.ActionsMenuIntent(ActionsMenuIntentMapper.map(intent))) }
        }
    }

    @Composable
    override fun Render() {
        val viewModel = viewModel<CollectionDetailViewModel>()
        val state = rememberNavigatorState(viewModel, navigator, Lifecycle.State.RESUMED)

        // Only Content is drawn, so impression tracking covers everything this screen renders.
        TrackImpressions(impressionTracker) {
            CollectionDetailComposables.Content(
                state = state.value,
                onEvent = viewModel::emitEvent,
            )
        }
    }
}
