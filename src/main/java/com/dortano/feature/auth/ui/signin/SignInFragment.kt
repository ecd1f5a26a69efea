/*
 * Hosts the sign-in screen. The fragment-scoped SignInViewModel and the Hilt-injected navigator
 * feed rememberNavigatorState, whose state SignInScreen renders, while the screen's user events
 * return through the view model's emitEvent.
 */
package com.dortano.feature.auth.ui.signin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dortano.feature.auth.ui.signin.compose.SignInScreen
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.ComposeFragment
import com.dortano.ui.arch.rememberNavigatorState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComposeFragment::class)
class SignInFragment : Hilt_SignInFragment() {

    @Inject
    lateinit var navigator: Navigator<SignInNavigation>

    @Composable
    override fun Render() {
        // viewModel() returns the same fragment-scoped instance across recompositions and
        // configuration changes.
        val viewModel: SignInViewModel = viewModel()
        val uiState: SignInUiState by rememberNavigatorState(viewModel, navigator = navigator)

        SignInScreen(
            uiState = uiState,
            sendUiEvent = viewModel::emitEvent,
        )
    }
}
