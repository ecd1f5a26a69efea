/*
 * Shows a details screen filled with the title and description from the injected arguments, and
 * when the screen's callback fires, it asks the injected navigator to go back.
 */
package com.dortano.feature.settings.ui.details

import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import com.dortano.ui.arch.ComposeFragment
import com.dortano.ui.arch.Navigator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(ComposeFragment::class)
class SettingsDetailsFragment : Hilt_SettingsDetailsFragment() {
    @Inject
    lateinit var args: SettingsDetailsArgs

    @Inject
    lateinit var navigator: Navigator<SettingsDetailsNavigation>

    @Composable
    override fun Render() {
        SettingsDetailsScreen(
            title = args.title,
            description = args.description
        ) {
            // The navigation runs in a coroutine tied to the fragment's lifecycle, so it is
            // cancelled if the fragment is destroyed before it runs.
            lifecycleScope.launch {
                navigator.navigate(SettingsDetailsNavigation.Back)
            }
        }
    }
}
