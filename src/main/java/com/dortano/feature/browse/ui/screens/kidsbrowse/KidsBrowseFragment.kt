/*
 * Hosts the kids browse Compose screen inside a fragment, with its dependencies filled in by Hilt.
 * onViewCreated registers a listener that maps each actions-menu result with
 * ActionsMenuIntentMapper, wraps it in KidsBrowseNavigate and sends it to the navigator. Render
 * gets KidsBrowseViewModel, joins its state to that same navigator, and draws
 * KidsBrowseComposables.Content inside TrackImpressions. UI events flow back to the view model
 * through emitEvent, so the navigator is shared by the menu-result path and the view-model path.
 */
package com.dortano.feature.browse.ui.screens.kidsbrowse

import com.dortano.feature.actionsmenu.mapper.ActionsMenuIntentMapper
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dortano.analytics.impressiontracking.ImpressionTracker
import com.dortano.analytics.impressiontracking.ui.compose.TrackImpressions
import com.dortano.feature.actionsmenu.ActionsMenuNavigation
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.ComposeFragment
import com.dortano.ui.arch.stateWithNavigator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The generated Hilt_KidsBrowseFragment base fills the lateinit fields below by injection, so they
 * must not be read before injection runs.
 */
@AndroidEntryPoint(ComposeFragment::class)
class KidsBrowseFragment : Hilt_KidsBrowseFragment() {

    @Inject
    lateinit var navigator: Navigator<KidsBrowseIntent>

    @Inject
    lateinit var impressionTracker: ImpressionTracker

    @Inject
    lateinit var actionsMenuFragmentNavigation: ActionsMenuNavigation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Forwards actions menu results to this screen's navigator
        actionsMenuFragmentNavigation.setResultListener { actionsMenuNavigation ->
            navigator.navigate(
                KidsBrowseIntent.KidsBrowseNavigate(
                  ActionsMenuIntentMapper.map(
                    actionsMenuNavigation
                  )
                )
            )
        }
    }

    @Composable
    override fun Render() {
        val viewModel = viewModel<KidsBrowseViewModel>()
        val state = viewModel.stateWithNavigator(
            navigator,
            lifecycleState = Lifecycle.State.RESUMED
        )

        // Reading through the delegate makes Render recompose whenever the state value changes.
        val currentState by state
        TrackImpressions(
            impressionTracker
        ) {
            // The method reference is the only route from UI events back to the view model here.
            KidsBrowseComposables.Content(currentState, viewModel::emitEvent)
        }
    }
}
