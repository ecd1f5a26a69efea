/*
 * Hosts the interactive schedule screen in a fragment. Hilt injects the navigator and impression
 * tracker. Render then gets a ScheduleViewModel, turns it and the navigator into observed state,
 * and draws the screen inside impression tracking, sending user events back to the view model.
 */
package com.dortano.feature.interactiveschedule.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dortano.analytics.impressiontracking.ImpressionTracker
import com.dortano.analytics.impressiontracking.ui.compose.TrackImpressions
import com.dortano.ui.arch.ComposeFragment
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.rememberNavigatorState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComposeFragment::class)
internal class InteractiveScheduleFragment : Hilt_InteractiveScheduleFragment() {

    @Inject
    lateinit var navigator: Navigator<InteractiveScheduleDestination>

    @Inject
    lateinit var impressionTracker: ImpressionTracker

    @Composable
    override fun Render() {
        val viewModel: ScheduleViewModel = viewModel()
        // Reading through the delegate recomposes Render whenever the returned state changes.
        val state by rememberNavigatorState(viewModel, navigator)

        TrackImpressions(impressionTracker) {
            // The dispatch lambda is remembered per view model, so recompositions pass the same
            // reference.
            InteractiveScheduleScreen(
                state = state,
                dispatch = remember(viewModel) { viewModel::emitEvent },
            )
        }
    }
}
