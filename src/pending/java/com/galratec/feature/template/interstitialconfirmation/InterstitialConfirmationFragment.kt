package com.galratec.feature.template.interstitialconfirmation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.composeState

internal class InterstitialConfirmationFragment : BaseInterstitialConfirmationFragment() {

    /**
     * Must be set before Render runs, or composeState reads an uninitialized property and throws.
     */
    lateinit var navigator: Navigator<InterstitialConfirmationNavigation>

    @Composable
    override fun Render() {
        // Recompositions reuse one owner-scoped instance.
        val viewModel: InterstitialConfirmationViewModel = viewModel()
        val state by composeState(viewModel, navigator)

        InterstitialConfirmationScreen(
            state = state,
            action = viewModel::emitEvent
        )
    }
}
