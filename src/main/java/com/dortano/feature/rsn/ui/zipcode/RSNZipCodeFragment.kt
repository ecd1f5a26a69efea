/*
 * Hosts the zip-code screen in a Compose fragment: Render hands the view model to a private
 * composable, which collects its UI state and draws ZipCodeContent with that state, the injected
 * navigation and one callback set that forwards each user action to the view model.
 */
package com.dortano.feature.rsn.ui.zipcode

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import com.dortano.ui.arch.ComposeFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComposeFragment::class)
internal class RSNZipCodeFragment : Hilt_RSNZipCodeFragment() {

    @Inject
    lateinit var rsnZipCodeNavigation: RSNZipCodeNavigation

    private val viewModel: RSNZipCodeViewModel by viewModels()

    /**
     * Built once per fragment; each lambda reads viewModel only when it fires. onClose tells the
     * view model first, then triggers back press; with no activity attached, only close runs.
     */
    private val screenCallbacks: RSNZipCodeCallbacks =
        RSNZipCodeCallbacks(
            onSubmit = { viewModel.submit() },
            onClose = {
                viewModel.close()
                activity?.onBackPressedDispatcher?.onBackPressed()
            },
            onSkip = { viewModel.skip() },
            onZipCodeChanged = { viewModel.zipCodeChanged(it.text) },
            onRetry = { viewModel.retry() },
            onPrimaryAction = { viewModel.primaryAction() },
            onSecondaryAction = { viewModel.secondaryAction() },
        )

    @Composable
    override fun Render() {
        RSNZipCodeScreen(viewModel = viewModel)
    }

    @Composable
    private fun RSNZipCodeScreen(viewModel: RSNZipCodeViewModel) {
        ContentHost {
            // Every new state emitted by uiState recomposes this block.
            val state by viewModel.uiState().collectAsState()

            ZipCodeContent(
                state = state,
                callbacks = screenCallbacks,
                navigation = rsnZipCodeNavigation,
            )
        }
    }
}
