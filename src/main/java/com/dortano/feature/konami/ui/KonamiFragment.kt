/*
 * Builds a Compose-backed fragment that hands a fixed directional key sequence to an injected
 * input handler and draws the Konami screen. Once the view exists, the handler receives the
 * sequence along with the view model's entry callback. The rendered screen forwards pointer
 * changes to that same handler instance. Its state comes from the view model paired with the
 * injected navigator.
 */
package com.dortano.feature.konami.ui

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import com.dortano.ui.arch.ComposeFragment
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.rememberNavigatorState
import com.dortano.ui.konamihandler.KonamiCodeInput
import com.dortano.ui.konamihandler.KonamiCodeInputHandler
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/*
 * Listens for the Konami code input sequence and notifies the view model once it has been entered.
 */
@AndroidEntryPoint(ComposeFragment::class)
class KonamiFragment : Hilt_KonamiFragment() {

    private companion object {
        /**
         * The twelve keys are passed in this exact order, and each carries the argument 1.
         */
        private val KONAMI_SEQUENCE = listOf(
            KonamiCodeInput.Key.Up(1),
            KonamiCodeInput.Key.Up(1),
            KonamiCodeInput.Key.Up(1),
            KonamiCodeInput.Key.Down(1),
            KonamiCodeInput.Key.Down(1),
            KonamiCodeInput.Key.Left(1),
            KonamiCodeInput.Key.Down(1),
            KonamiCodeInput.Key.Right(1),
            KonamiCodeInput.Key.Right(1),
            KonamiCodeInput.Key.Right(1),
            KonamiCodeInput.Key.Up(1),
            KonamiCodeInput.Key.Right(1),
        )
    }

    @Inject
    lateinit var navigator: Navigator<KonamiDestination>

    @Inject
    lateinit var konamiCodeInputHandler: KonamiCodeInputHandler

    private val viewModel by viewModels<KonamiViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs after the superclass call, so the view already exists; the viewModels delegate
        // creates the view model on this first access.
        konamiCodeInputHandler.listen(
            sequence = KONAMI_SEQUENCE,
            onEvent = viewModel::onKonamiCodeEntered,
        )
    }

    @Composable
    override fun Render() {
        // The state is read through property delegation, so each read inside Render gets the
        // current value.
        val state by rememberNavigatorState(viewModel, navigator)
        with(viewModel) {
            // The pointer callback points at the same handler instance that received the sequence
            // in onViewCreated.
            KonamiScreen(
                state = state,
                emitEvent = ::emitEvent,
                registerPointerInputChange = konamiCodeInputHandler::registerPointerInputChange,
            )
        }
    }
}
