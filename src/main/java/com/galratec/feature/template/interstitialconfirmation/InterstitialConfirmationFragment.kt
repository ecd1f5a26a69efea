package com.galratec.feature.template.interstitialconfirmation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dortano.ui.arch.ComposeFragment
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.rememberNavigatorState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** The interstitial confirmation template: a template widget whose buttons open their app links. */
@AndroidEntryPoint(ComposeFragment::class)
internal class InterstitialConfirmationFragment : Hilt_InterstitialConfirmationFragment() {

    /**
     * Must be set before Render runs, or rememberNavigatorState reads an uninitialized property and throws.
     */
    @Inject
    lateinit var navigator: Navigator<InterstitialConfirmationNavigation>

    @Composable
    override fun Render() {
        // Recompositions reuse one owner-scoped instance.
        val viewModel: InterstitialConfirmationViewModel = viewModel()
        val state by rememberNavigatorState(viewModel, navigator)

        InterstitialConfirmationScreen(
            state = state,
            action = viewModel::emitEvent
        )
    }
}
