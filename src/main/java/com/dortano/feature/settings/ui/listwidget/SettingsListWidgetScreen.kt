package com.dortano.feature.settings.ui.listwidget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dortano.feature.settings.ui.licenses.SettingsTopBar
import com.fenrario.dortano.R
import com.selnelix.domain.analytics.entity.PageType

/**
 * The settings list page: its title, then its entries (each opens its details page); while loading
 * nothing is listed, and a failed load offers to try again.
 */
@Composable
fun SettingsListWidgetScreen(
    state: SettingsListWidgetState,
    onEvent: (SettingsListWidgetEvent) -> Unit,
    pageType: PageType,
) {
    Column(Modifier.fillMaxSize()) {
        SettingsTopBar(title = state.title, onBackClick = { onEvent(SettingsListWidgetEvent.Back) })
        if (state.failed) {
            TextButton(onClick = { onEvent(SettingsListWidgetEvent.Load) }, modifier = Modifier.padding(16.dp)) {
                Text(stringResource(R.string.settings_list_retry))
            }
        }
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            state.items.forEach { item ->
                Text(
                    item.title,
                    style = MaterialTheme.typography.bodyLarge,
                    modifier = Modifier.fillMaxWidth().clickable { onEvent(SettingsListWidgetEvent.ItemClicked(item)) }.padding(16.dp),
                )
                HorizontalDivider()
            }
        }
    }
}
