/*
 * Draws the search screen in Compose. The fragment pairs its injected navigator with a
 * SearchViewModel and forwards each resume to that view model. It then renders SearchContent from
 * the view model's state, query and event sink inside an impression-tracking scope.
 */
package com.dortano.feature.search.ui.screens.search

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dortano.analytics.impressiontracking.ImpressionTracker
import com.dortano.analytics.impressiontracking.ui.compose.TrackImpressions
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.ComposeFragment
import com.dortano.ui.arch.rememberNavigatorState
import com.dortano.ui.lifecycle.LifecycleEffect
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComposeFragment::class)
class SearchFragment : Hilt_SearchFragment() {

    @Inject
    lateinit var navigator: Navigator<SearchDestination>

    @Inject
    lateinit var impressionTracker: ImpressionTracker

    @Composable
    override fun Render() {
        val viewModel: SearchViewModel = viewModel()
        // Binds the view model to the injected navigator, with RESUMED passed as the lifecycle
        // state; state.value is what SearchContent receives below.
        val state = viewModel.rememberNavigatorState(navigator, Lifecycle.State.RESUMED)

        LifecycleEffect {
            onResume {
                viewModel.onResume()
            }
        }

        // Wrapping SearchContent here places all of its content under impressionTracker.
        TrackImpressions(
            tracker = impressionTracker,
        ) {
            SearchContent(
                state = state.value,
                query = viewModel.query,
                emitEvent = viewModel::emitEvent
            )
        }
    }
}
