/*
 * Shows the e-mail entry screen by pairing a fragment-scoped InputEmailViewModel with the injected
 * navigator. rememberNavigatorState turns the two into the observed state that InputEmailScreen
 * draws, and the screen's user events flow back to the same view model's emitEvent.
 */
package com.dortano.feature.auth.ui.inputEmail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dortano.feature.auth.ui.inputEmail.compose.InputEmailScreen
import com.dortano.ui.arch.ComposeFragment
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.rememberNavigatorState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** The sign-in journey's first screen: the user's e-mail address. */
@AndroidEntryPoint(ComposeFragment::class)
class InputEmailFragment : Hilt_InputEmailFragment() {

    /**
     * Because this is lateinit, Hilt's field injection must run before Render reads it, or the
     * access throws.
     */
    @Inject
    lateinit var navigator: Navigator<InputEmailNavigation>

    @Composable
    override fun Render() {
        val viewModel: InputEmailViewModel = viewModel()
        val uiState: InputEmailUiState by rememberNavigatorState(viewModel, navigator = navigator)

        InputEmailScreen(
            uiState = uiState,
            sendUiEvent = viewModel::emitEvent,
        )
    }
}
