package com.galratec.feature.template.interstitialconfirmation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenrario.dortano.R

/** The interstitial: its template's texts, a button for each of its buttons, and one to leave. */
@Composable
fun InterstitialConfirmationScreen(state: InterstitialConfirmationState, action: (InterstitialConfirmationEvent) -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        val content = state.content
        if (state.failed) Text(stringResource(R.string.auth_error_unavailable), color = MaterialTheme.colorScheme.error)
        content?.eyebrow?.let { Text(it) }
        content?.title?.let { Text(it, style = MaterialTheme.typography.headlineSmall) }
        content?.subtitle?.let { Text(it) }
        content?.ctas.orEmpty().forEach { cta ->
            Button(onClick = { action(InterstitialConfirmationEvent.CtaClicked(cta)) }, modifier = Modifier.fillMaxWidth()) {
                Text(cta.label)
            }
        }
        content?.legalText?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
        TextButton(onClick = { action(InterstitialConfirmationEvent.DismissClicked) }) {
            Text(stringResource(R.string.auth_back))
        }
    }
}
