/*
 * Shows the add-on panel as a Compose fragment. Render turns the view model's state into the plan
 * picker screen and sends user events back through emitEvent.
 */
package com.dortano.feature.planpicker.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import com.dortano.feature.planpicker.ui.compose.PlanPickerScreen
import com.dortano.ui.arch.ComposeFragment
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.unwrapState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComposeFragment::class)
class AddOnPanelFragment : Hilt_AddOnPanelFragment() {

    /**
     * Hilt injects this in onAttach, so it is set before Render reads it.
     */
    @Inject
    lateinit var navigator: Navigator<AddOnPanelDestination>

    private val viewModel: AddOnPanelViewModel by viewModels()

    @Composable
    override fun Render() {
        // The delegated state is read during composition, so the screen recomposes each time the
        // view model's state changes.
        val state by viewModel.unwrapState(navigator)
        PlanPickerScreen(
            state = state,
            onEvent = viewModel::emitEvent,
        )
    }
}
