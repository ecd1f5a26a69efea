/*
 * Hosts the immersive sectioned template screen as a Compose fragment with injected navigation,
 * consent and input-sequence handling. Render gets the view model, derives screen state from it
 * and the navigator, and registers a six-step sequence that opens Downloads. It then wires view
 * model events, the consent dialog and pointer input into the screen composable.
 */
package com.galratec.feature.template.immersive

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dortano.lib.onetrust.OneTrustManager
import com.dortano.ui.arch.ComposeFragment
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.rememberNavigatorState
import com.dortano.ui.konamihandler.KonamiCodeInput
import com.dortano.ui.konamihandler.KonamiCodeInputHandler
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(ComposeFragment::class)
class SectionedTemplateImmersiveFragment : Hilt_SectionedTemplateImmersiveFragment() {

    @Inject
    lateinit var navigator: Navigator<SectionedTemplateImmersiveNavigation>

    @Inject
    lateinit var oneTrustManager: OneTrustManager

    @Inject
    lateinit var konamiCodeInputHandler: KonamiCodeInputHandler

    @Composable
    override fun Render() {
        val vm: SectionedTemplateImmersiveViewModel = viewModel()
        val state by rememberNavigatorState(vm, navigator)

        // This call sits in the composable body, so it runs again on each recomposition of Render.
        konamiCodeInputHandler.registerSequence(konamiCheatCode) {
            // Navigation is launched in the fragment's lifecycleScope, so it is cancelled once
            // that lifecycle is destroyed.
            lifecycleScope.launch {
                navigator.navigate(SectionedTemplateImmersiveNavigation.Downloads)
            }
        }

        // Pointer changes go to the handler that matches the registered sequence.
        SectionedTemplateImmersiveScreen(
            state = state,
            emitEvent = vm::emitEvent,
            showOTCMP = {
                // The activity is resolved before the consent UI is requested
                val activity = requireActivity()
                oneTrustManager.showConsentUi { activity }
            },
            cheatSequenceTrigger = konamiCodeInputHandler::registerPointerInputChange,
        )
    }

    private companion object {
        /**
         * The handler matches against this order: two Up, one Down, two Left, one Right.
         */
        private val konamiCheatCode: List<KonamiCodeInput> = listOf(
            KonamiCodeInput.Key.Up(1),
            KonamiCodeInput.Key.Up(1),
            KonamiCodeInput.Key.Down(1),
            KonamiCodeInput.Key.Left(1),
            KonamiCodeInput.Key.Left(1),
            KonamiCodeInput.Key.Right(1),
        )
    }
}
