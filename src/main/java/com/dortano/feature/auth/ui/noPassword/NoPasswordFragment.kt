/*
 * Hosts NoPasswordScreen the same way. A NoPasswordViewModel from the fragment's ViewModelStore
 * and the injected navigator feed rememberNavigatorState, whose state drives the screen, while the
 * screen's events go back through the view model's emitEvent.
 */
package com.dortano.feature.auth.ui.noPassword

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dortano.ui.arch.ComposeFragment
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.rememberNavigatorState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import screens.NoPasswordScreen

/** An account without a password: a link to set one by e-mail. */
@AndroidEntryPoint(ComposeFragment::class)
class NoPasswordFragment : Hilt_NoPasswordFragment() {

    @Inject
    lateinit var navigator: Navigator<NoPasswordNavigation>

    @Composable
    override fun Render() {
        val viewModel: NoPasswordViewModel = viewModel()
        // Reading uiState through this delegate makes Render recompose whenever the state changes.
        val uiState: NoPasswordUiState by rememberNavigatorState(viewModel, navigator = navigator)

        NoPasswordScreen(
            uiState = uiState,
            sendUiEvent = viewModel::emitEvent
        )
    }
}
