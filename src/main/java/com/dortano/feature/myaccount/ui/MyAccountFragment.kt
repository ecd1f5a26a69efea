/*
 * Hosts the account screen in a fragment. Render turns the view model and navigator into observed
 * state and passes it to the Compose screen, together with the settings navigator, the child
 * fragment manager, the view model's event sink and the gesture handler's pointer callback. Once
 * the view exists, onViewCreated registers a gesture sequence that leads to a hidden screen,
 * attaches an offline notifier whose retry reloads through the view model, and then starts loading
 * the account.
 */
package com.dortano.feature.myaccount.ui

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dortano.feature.myaccount.ui.compose.MyAccountScreen
import com.dortano.feature.offlinenotification.OfflineNotificationManager
import com.dortano.feature.settings.ui.SettingsDestination
import com.dortano.ui.arch.ComposeFragment
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.rememberNavigatorState
import com.dortano.ui.core.util.clickHelper.SingleClickHelper
import com.dortano.ui.konamihandler.KonamiCodeInput
import com.dortano.ui.konamihandler.KonamiCodeInputHandler
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(ComposeFragment::class)
class MyAccountFragment : Hilt_MyAccountFragment() {
    @JvmField
    @Inject
    var injectedDependency: SingleClickHelper? = null

    @Inject
    lateinit var konamiCodeInputHandler: KonamiCodeInputHandler

    private val viewModel by viewModels<MyAccountViewModel>()

    @Inject
    lateinit var navigator: Navigator<MyAccountDestination>

    @Inject
    lateinit var settingsNavigator: Navigator<SettingsDestination>

    @Inject
    lateinit var offlineNotificationManagerFactory: OfflineNotificationManager.Factory

    @Composable
    override fun Render() {
        val state by rememberNavigatorState(viewModel, navigator)
        MyAccountScreen(
            settingsNavigator = settingsNavigator,
            state = state,
            fragmentManager = childFragmentManager,
            onUserEvent = viewModel::emitEvent,
            registerPointerInputChange = konamiCodeInputHandler::registerPointerInputChange
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        registerKonamiSequence()

        // Bound to viewLifecycleOwner, so the notifier lives only as long as the fragment's view.
        // It may notify in the background, and its callback asks the view model to retry.
        offlineNotificationManagerFactory.attach(
            viewLifecycleOwner,
            allowNotificationInTheBackground = true
        ) {
            viewModel.retry()
        }
        // This runs on every view creation, so the account is requested again whenever the view is
        // rebuilt.
        viewModel.loadAccount()
    }

    /**
     * Registers the Konami code sequence that opens the Konami screen.
     */
    private fun registerKonamiSequence() {
        konamiCodeInputHandler.registerSequence(KONAMI_SEQUENCE, ::navigateToKonamiScreen)
    }

    private fun navigateToKonamiScreen() {
        // Runs in the fragment's lifecycleScope, so the navigation coroutine is cancelled if the
        // fragment is destroyed first.
        lifecycleScope.launch {
            navigator.navigate(MyAccountDestination.KonamiScreen)
        }
    }

    private companion object {
        /**
         * Six inputs in order: up, up, down, left, left, right, each built with 1. A match makes
         * the handler call navigateToKonamiScreen.
         */
        private val KONAMI_SEQUENCE = listOf<KonamiCodeInput>(
            KonamiCodeInput.Key.Up(1),
            KonamiCodeInput.Key.Up(1),
            KonamiCodeInput.Key.Down(1),
            KonamiCodeInput.Key.Left(1),
            KonamiCodeInput.Key.Left(1),
            KonamiCodeInput.Key.Right(1)
        )
    }
}
