/*
 * Shows the captcha screen in Compose, using the sign-up view model when the arguments ask for it
 * and the login view model otherwise. The chosen view model's state is read through the injected
 * navigator and passed to CaptchaContent, and UI events go back to emitEvent. In sign-up mode, a
 * fragment result under the pin confirmation key becomes a PinConfirmed event.
 */
package com.dortano.feature.auth.ui.captcha

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dortano.feature.auth.ui.captcha.compose.CaptchaContent
import com.dortano.ui.arch.ComposeFragment
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.rememberNavigatorState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComposeFragment::class)
internal class CaptchaFragment : Hilt_CaptchaFragment() {
    private companion object {
        private const val ARG_FROM_SIGNUP = "fromSignUp"
        private const val RESULT_PIN_CONFIRMATION = "ViewingPinConfirmation"
    }

    @Composable
    override fun Render() {
        // A missing arguments bundle or a missing flag gives null or false, so login is the
        // default and only an explicit true selects sign-up.
        val viewModel =
            arguments?.getBoolean(ARG_FROM_SIGNUP).let { fromSignUp ->
                if (fromSignUp == true) {
                    viewModel<SignUpCaptchaViewModel>()
                } else {
                    viewModel<LoginCaptchaViewModel>()
                }
            }

        if (viewModel is SignUpCaptchaViewModel) {
            // Runs on every recomposition; re-registering under the same key replaces the earlier
            // listener.
            setFragmentResultListener(RESULT_PIN_CONFIRMATION) { _, _ ->
                viewModel.emitEvent(CaptchaEvent.PinConfirmed)
            }
        }

        val state by viewModel.rememberNavigatorState(navigator)
        CaptchaContent(state = state, onEvent = viewModel::emitEvent)
    }

    @Inject
    internal lateinit var navigator: Navigator<CaptchaDestination>
}
