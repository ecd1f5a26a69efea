/*
 * Hosts the RSN wizard as a Compose screen whose state and step changes live in
 * RSNWizardViewModel. Render collects the view model's state flow and passes it to WizardScreen
 * together with the injected navigation and a fixed set of action callbacks. Continue,
 * previous-step and next-step clicks go straight to the view model. Both the on-screen back action
 * and the system back button end in the callback registered in onViewCreated, which lets the view
 * model decide when navigateUp runs.
 */
package com.dortano.feature.rsn.ui.wizard

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.newrelic.agent.android.instrumentation.Instrumented
import com.dortano.ui.arch.ComposeFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComposeFragment::class)
@Instrumented
class RSNWizardFragment : Hilt_RSNWizardFragment() {

    private val viewModel by viewModels<RSNWizardViewModel>()
    /**
     * Each lambda forwards to a fragment method, so WizardScreen's back action reaches the same
     * registered callback as the system back button.
     */
    private val actions = WizardActions(
        onContinue = { onContinue() },
        onBackPress = { dispatchBackPress() },
        onPrevStep = { onPreviousStep() },
        onNextStep = { onNextStep() },
    )

    @Inject
    lateinit var rsnWizardNavigation: RSNWizardNavigation

    @Composable
    private fun RSNWizardScreen(channelsState: RSNWizardViewModel) {

        WizardTheme {
            // Recomposes the wizard whenever the view model's state flow emits.
            val state by channelsState.state.collectAsState()
            WizardScreen(
                state = state,
                actions = actions,
                navigation = rsnWizardNavigation,
            )
        }
    }

    private fun onContinue() = viewModel.onContinueClicked()

    /**
     * When the fragment is detached, activity is null and this does nothing.
     */
    private fun dispatchBackPress() = activity?.onBackPressedDispatcher?.onBackPressed()

    private fun onPreviousStep() = viewModel.onPreviousStepClicked()

    private fun onNextStep() = viewModel.onNextStepClicked()

    private fun handleBackCallback(callback: OnBackPressedCallback) {
        // The view model receives navigateUp as a lambda and chooses when to invoke it.
        viewModel.onBackPressed { navigateUp() }
    }

    private fun navigateUp() = findNavController()
        .navigateUp()

    @Composable
    override fun Render() = RSNWizardScreen(channelsState = viewModel)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressed = ::handleBackCallback,
        )
    }
}
