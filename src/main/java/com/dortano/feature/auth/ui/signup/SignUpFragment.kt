/*
 * Hosts the account-creation Compose screen in a fragment. On creation it listens for the
 * "ViewingPinConfirmation" fragment result and forwards it to the view model as a PinConfirmed
 * event. Render collects state from the view model and navigator, then hands it to SignUpScreen
 * with emitEvent as the dispatch callback.
 */
package com.dortano.feature.auth.ui.signup

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dortano.feature.auth.ui.signup.compose.SignUpScreen
import com.dortano.ui.arch.ComposeFragment
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.rememberNavigatorState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * A new account creation screen.
 */
@AndroidEntryPoint(ComposeFragment::class)
class SignUpFragment : Hilt_SignUpFragment() {

    private val viewModel by viewModels<SignUpViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the arrival of the result matters here; its key and bundle are ignored.
        setFragmentResultListener("ViewingPinConfirmation") { _, _ ->
            viewModel.emitEvent(SignUpEvent.PinConfirmed)
        }
    }

    @Composable
    override fun Render() {
        val viewModel = viewModel<SignUpViewModel>()
        val state by rememberNavigatorState(viewModel, navigator)
        SignUpScreen(state = state, dispatch = viewModel::emitEvent)
    }

    companion object

    /**
     * Hilt fills this field during injection, so reading it earlier throws an
     * uninitialized-property error.
     */
    @Inject
    lateinit var navigator: Navigator<SignUpNavigationEvent>
}
