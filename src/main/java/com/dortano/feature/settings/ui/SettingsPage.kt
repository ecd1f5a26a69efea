package com.dortano.feature.settings.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dortano.ui.arch.Navigator
import com.fenrario.dortano.R
import com.selnelix.domain.analytics.entity.PageType
import kotlinx.coroutines.launch

/**
 * The settings page: its entries (data settings, help, licences), each opening its page through
 * [navigator].
 */
@Composable
fun openPage(pageType: PageType, navigator: Navigator<SettingsDestination>, modifier: Modifier = Modifier) {
    val scope = rememberCoroutineScope()
    val help = stringResource(R.string.settings_help)
    val licences = stringResource(R.string.settings_licences)
    val entries = listOf(
        stringResource(R.string.data_settings_title) to SettingsDestination.DataSettings,
        help to SettingsDestination.ListWidget(help, HELP_WIDGET),
        licences to SettingsDestination.Licenses(licences),
    )
    Column(modifier.fillMaxWidth()) {
        entries.forEach { (title, destination) ->
            Text(
                title,
                style = MaterialTheme.typography.bodyLarge,
                modifier = Modifier.fillMaxWidth().clickable { scope.launch { navigator.navigate(destination) } }.padding(16.dp),
            )
            HorizontalDivider()
        }
    }
}

/** The backend widget listing the help articles. */
private const val HELP_WIDGET = "help"
