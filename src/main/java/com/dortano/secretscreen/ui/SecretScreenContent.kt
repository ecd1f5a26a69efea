package com.dortano.secretscreen.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/** The secret screen: one line per value the app runs with. */
@Composable
fun SecretScreenContent(viewModel: SecretScreenViewModel) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
    ) {
        Text("Persona: ${state.personaName ?: "-"} (${state.personaId ?: "-"})")
        Text("Persona type: ${state.personaType ?: "-"}")
        Text("Account holder: ${state.accountHolder}")
        Text("Configuration version: ${state.configurationVersion ?: "-"}")
        Text("Device: ${state.device ?: "-"}")
        Text("Minimum version: ${state.minimumVersion}")
        state.features.forEach { (feature, enabled) -> Text("$feature: $enabled") }
    }
}
