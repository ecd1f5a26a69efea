package com.dortano.feature.settings.ui.details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dortano.feature.settings.ui.licenses.SettingsTopBar

/**
 * A read-only settings page: the [title] in the top bar and as the heading, the [description]
 * below it.
 */
@Composable
fun SettingsDetailsScreen(title: String, description: String, onBackClick: () -> Unit) {
    Column(Modifier.fillMaxSize()) {
        SettingsTopBar(title = title, onBackClick = onBackClick)
        Column(Modifier.verticalScroll(rememberScrollState()).padding(24.dp)) {
            Text(title, style = MaterialTheme.typography.headlineSmall)
            Text(description, modifier = Modifier.padding(top = 8.dp), style = MaterialTheme.typography.bodyMedium)
        }
    }
}
