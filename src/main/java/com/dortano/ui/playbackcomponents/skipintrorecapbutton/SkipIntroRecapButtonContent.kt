package com.dortano.ui.playbackcomponents.skipintrorecapbutton

import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

/**
 * The skip marker the player offers at its position: its label ("Skip intro", "Skip recap") and
 * accessibility text.
 */
data class SkipMarkerUiState(
    val label: String,
    val contentDescription: String = label,
)

@Composable
fun SkipIntroRecapButtonContent(
    skipMarkerUiState: SkipMarkerUiState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.semantics { contentDescription = skipMarkerUiState.contentDescription },
    ) {
        Text(text = skipMarkerUiState.label, color = Color.White)
    }
}
