/*
 * Draws the settings screen in Compose. Render gets a fragment-scoped SettingsViewModel, pairs it
 * with the injected navigator and gives RegularToolbar a callback that sends SettingsEvent.Back to
 * the view model. RegularToolbar lays out a Scaffold whose top bar holds one logo button wired to
 * that callback. Its body is the immersive page opened through the same navigator.
 */
package com.dortano.feature.settings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels
import com.selnelix.domain.analytics.entity.PageType
import com.dortano.ui.arch.ComposeFragment
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.rememberNavigatorState
import com.dortano.ui.core.compose.elements.ToolbarButton
import com.dortano.ui.core.compose.elements.ToolbarButtonState
import com.dortano.ui.core.compose.elements.ToolbarIcon
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import logo.LogoLocation
import palette.ColorIds
import theme.color

@AndroidEntryPoint(ComposeFragment::class)
internal class SettingsFragment : Hilt_SettingsFragment() {

    @Inject
    lateinit var navigator: Navigator<SettingsDestination>

    @Composable
    override fun Render() {
        val viewModel by viewModels<SettingsViewModel>()
        // The returned value is discarded, so this screen never reads navigator state itself.
        rememberNavigatorState(viewModel, navigator)
        val emitBackEvent = { viewModel.emitEvent(SettingsEvent.Back) }

        RegularToolbar(emitBackEvent)
    }

    /**
     * onBack defaults to a no-op, so a caller that omits it gets a button that does nothing when
     * pressed.
     */
    @Composable
    private fun RegularToolbar(
        onBack: () -> Unit = {}
    ) {
        Scaffold(
            modifier = Modifier.statusBarsPadding(),
            topBar = {
                Row(modifier = Modifier.background(ColorIds.color)) {
                    // The true flag and the UpsellPage logo icon pass into ToolbarButtonState as
                    // given, and pressing the button calls onBack.
                    ToolbarButton(
                        ToolbarButtonState(
                            true,
                            {
                                onBack()
                            },
                            ToolbarIcon.Logo(LogoLocation.UpsellPage)
                        )
                    )
                }
            }
        ) {
            // it is the Scaffold's inner padding, applied so the page sits below the top bar
            // rather than under it.
            openPage(PageType.Immersive, navigator, Modifier.padding(it))
        }
    }

    companion object
}
