/*
 * Shows a full-screen licenses page in Compose: a top bar titled from the injected LicensesArgs
 * sits above the SettingsLicenses content, and back presses go through the injected Navigator.
 */
package com.dortano.feature.settings.ui.licenses

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import com.dortano.ui.arch.ComposeFragment
import com.dortano.ui.arch.Navigator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(ComposeFragment::class)
internal class SettingsLicensesFragment: Hilt_SettingsLicensesFragment() {

    @Inject
    lateinit var args: LicensesArgs

    @Inject
    lateinit var navigator: Navigator<SettingsLicensesNavigation>

    @Composable
    override fun Render() {
        Column(Modifier.fillMaxSize()) {
            // The back click runs navigate in lifecycleScope because the click lambda cannot
            // suspend, and that job is cancelled once the fragment's lifecycle is destroyed.
            SettingsTopBar(
                title = args.title,
                onBackClick = { lifecycleScope.launch { navigator.navigate(SettingsLicensesNavigation.Back) } }
            )
            SettingsLicenses()
        }
    }
}
