/*
 * Shows the sign-up data capture screen in Compose, passing the view model's state, read through
 * the injected navigator, to SignUpDataCaptureContent and sending UI events back to emitEvent.
 * System back cannot leave this screen.
 */
package com.dortano.feature.auth.ui.dataCapture

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dortano.feature.auth.ui.dataCapture.compose.SignUpDataCaptureContent
import com.dortano.ui.arch.ComposeFragment
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.rememberNavigatorState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * SignUp Data Capture Fragment.
 */
@AndroidEntryPoint(ComposeFragment::class)
internal class SignUpDataCaptureFragment : Hilt_SignUpDataCaptureFragment() {
    @Composable
    override fun Render() {
        val viewModel = viewModel<SignUpDataCaptureViewModel>()
        // Reads the injected navigator, so injection must be complete before Render runs.
        val state by viewModel.rememberNavigatorState(navigator)

        // Back presses are consumed and ignored on this screen.
        BackHandler(enabled = true) {}
        SignUpDataCaptureContent(state = state, onEvent = viewModel::emitEvent)
    }

    /**
     * Set by Hilt injection and limited to this screen's destinations.
     */
    @Inject
    internal lateinit var navigator: Navigator<SignUpDataCaptureDestination>
}
