package com.dortano.feature.settings.ui.datasettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dortano.feature.mediaquality.CappingOption
import com.fenrario.dortano.R

/**
 * The data settings: streaming quality, download quality, automatic downloads and downloads over
 * mobile data.
 */
@Composable
internal fun DataSettingsScreen(
    uiState: DataSettingsUiState,
    callbacks: DataSettingsCallbacks,
    onBackPressed: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        TextButton(onClick = onBackPressed) { Text(stringResource(R.string.auth_back)) }
        Text(stringResource(R.string.data_settings_title), style = MaterialTheme.typography.headlineSmall)
        Options(R.string.data_settings_video_quality, uiState.cappingOptions, uiState.videoQualityCapping, "video_quality", callbacks.onVideoQualityCappingChanged)
        Options(R.string.data_settings_download_quality, uiState.cappingOptions, uiState.downloadQuality, "download_quality", callbacks.onDownloadQualityChanged)
        Toggle(R.string.data_settings_auto_download, uiState.autoDownloadEnabled, "auto_download", callbacks.onAutoDownloadChanged)
        Toggle(R.string.data_settings_cellular, uiState.cellularEnabled, "cellular", callbacks.onCellularToggled)
    }
}

@Composable
private fun Options(title: Int, options: List<CappingOption>, selected: CappingOption?, tag: String, onSelected: (CappingOption) -> Unit) {
    Text(stringResource(title), style = MaterialTheme.typography.titleMedium)
    options.forEach { option ->
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth().selectable(option == selected, onClick = { onSelected(option) }).testTag("${tag}_${option.name}"),
        ) {
            RadioButton(selected = option == selected, onClick = null)
            Column(Modifier.padding(start = 8.dp)) {
                Text(option.name)
                if (option.description.isNotEmpty()) Text(option.description, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

@Composable
private fun Toggle(title: Int, checked: Boolean, tag: String, onChanged: (Boolean) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
        Text(stringResource(title), modifier = Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onChanged, modifier = Modifier.testTag(tag))
    }
}
