package com.galratec.feature.template.immersive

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
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenrario.dortano.R

/**
 * The templated immersive: its template's texts, a section for each topic, a button for each of its
 * buttons and the privacy choices ([showOTCMP]); every touch over it goes to [cheatSequenceTrigger].
 */
@Composable
fun SectionedTemplateImmersiveScreen(
    state: SectionedTemplateImmersiveState,
    emitEvent: (SectionedTemplateImmersiveEvent) -> Unit,
    showOTCMP: () -> Unit,
    cheatSequenceTrigger: (PointerInputChange) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                awaitPointerEventScope {
                    while (true) awaitPointerEvent(PointerEventPass.Initial).changes.forEach(cheatSequenceTrigger)
                }
            }
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        val content = state.content
        if (state.failed) {
            Text(stringResource(R.string.template_failed), color = MaterialTheme.colorScheme.error)
            TextButton(onClick = { emitEvent(SectionedTemplateImmersiveEvent.Load) }) { Text(stringResource(R.string.template_retry)) }
        }
        content?.eyebrow?.let { Text(it) }
        content?.title?.let { Text(it, style = MaterialTheme.typography.headlineSmall) }
        content?.subtitle?.let { Text(it) }
        state.sections.forEach { Text(it, style = MaterialTheme.typography.titleMedium) }
        content?.ctas.orEmpty().forEach { cta ->
            Button(onClick = { emitEvent(SectionedTemplateImmersiveEvent.CtaClicked(cta)) }, modifier = Modifier.fillMaxWidth()) {
                Text(cta.label)
            }
        }
        content?.legalText?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
        TextButton(onClick = showOTCMP) { Text(stringResource(R.string.template_immersive_privacy_choices)) }
    }
}
