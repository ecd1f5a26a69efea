/*
 * Hosts the game screen as a Compose fragment. Render collects state from GameViewModel via the
 * injected navigator and sends GameScreen events to emitEvent. After view creation, the offline
 * notification factory is attached with navigateToDownloadsTab, which becomes a
 * NavigateToDownloads event.
 */
package com.dortano.feature.browse.ui.screens.games

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import com.dortano.feature.offlinenotification.OfflineNotificationManager
import com.dortano.ui.arch.ComposeFragment
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.rememberNavigatorState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComposeFragment::class)
class GameFragment : Hilt_GameFragment() {

    @Inject
    lateinit var navigator: Navigator<GameDestination>

    @Inject
    lateinit var offlineNotificationManagerFactory: OfflineNotificationManager.Factory

    /**
     * This is fragment-scoped and lazy, and it is the one instance used by both Render and
     * navigateToDownloadsTab.
     */
    private val viewModel: GameViewModel by viewModels()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        offlineNotificationManagerFactory.attach(this, false, ::navigateToDownloadsTab)
    }

    @Composable
    override fun Render() {
        val state by rememberNavigatorState(viewModel, navigator)
        GameScreen(uiState = state, onEvent = viewModel::emitEvent)
    }

    private fun navigateToDownloadsTab() {
        viewModel.emitEvent(GameUiEvent.NavigateToDownloads)
    }
}
