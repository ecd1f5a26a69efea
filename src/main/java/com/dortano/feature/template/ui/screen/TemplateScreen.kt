package com.dortano.feature.template.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dortano.feature.template.ui.TemplateEvent
import com.dortano.feature.template.ui.TemplateState
import com.fenrario.dortano.R

/**
 * A template page: its widget's eyebrow, title, subtitle, buttons and legal text, in that order;
 * while it loads a line says so, and a failed load offers to try again.
 */
@Composable
internal fun TemplateScreen(state: TemplateState, emitEvent: (TemplateEvent) -> Unit) {
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        when {
            state.failed -> {
                Text(stringResource(R.string.template_failed), color = MaterialTheme.colorScheme.error)
                TextButton(onClick = { emitEvent(TemplateEvent.Default) }) { Text(stringResource(R.string.template_retry)) }
            }
            state.loading -> Text(stringResource(R.string.template_loading))
        }
        val content = state.content ?: return@Column
        content.eyebrow?.let { Text(it, style = MaterialTheme.typography.labelLarge) }
        content.title?.let { Text(it, style = MaterialTheme.typography.headlineSmall) }
        content.subtitle?.let { Text(it, style = MaterialTheme.typography.bodyLarge) }
        content.ctas.forEach { cta ->
            Button(onClick = { emitEvent(TemplateEvent.CtaClicked(cta)) }) { Text(cta.label) }
        }
        content.legalText?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
    }
}
