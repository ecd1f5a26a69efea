/*
 * Shows the forgot password screen in Compose, passing the view model's state, read through the
 * injected navigator, to ForgotPasswordContent and sending UI events back to emitEvent.
 */
package com.dortano.feature.auth.ui.forgotPassword

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dortano.feature.auth.ui.forgotPassword.compose.ForgotPasswordContent
import com.dortano.ui.arch.ComposeFragment
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.rememberNavigatorState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComposeFragment::class)
internal class ForgotPasswordFragment : Hilt_ForgotPasswordFragment() {

    @Composable
    override fun Render() {
        val viewModel = viewModel<ForgotPasswordViewModel>()
        // Read through delegation, so content gets the current state value on each recomposition.
        val state by viewModel.rememberNavigatorState(navigator)

        ForgotPasswordContent(state = state, onEvent = viewModel::emitEvent)
    }

    /**
     * Set by Hilt before Render reads it.
     */
    @Inject
    internal lateinit var navigator: Navigator<ForgotPasswordDestination>
}
