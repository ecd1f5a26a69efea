package com.dortano.ui.core.compose.elements

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * What a season's download button offers: start (or resume) the season's downloads, pause them
 * while they run, or nothing more once all are downloaded.
 */
enum class SeasonButtonState {
    StartResume,
    Pause,
    Downloaded,
}

private val SeasonButtonSize = 40.dp

/**
 * The season download button: the state's glyph, ringed by the season's download progress
 * (0..1) when one is given.
 */
@Composable
fun SeasonButton(
    onClick: () -> Unit,
    contentDescription: String,
    uiState: SeasonButtonState,
    progressPercent: Float?,
    modifier: Modifier = Modifier,
) {
    IconButton(
        onClick = onClick,
        enabled = uiState != SeasonButtonState.Downloaded,
        modifier = modifier.size(SeasonButtonSize).semantics { this.contentDescription = contentDescription },
    ) {
        Box(contentAlignment = Alignment.Center) {
            if (progressPercent != null) {
                CircularProgressIndicator(
                    progress = { progressPercent.coerceIn(0f, 1f) },
                    modifier = Modifier.size(SeasonButtonSize),
                    strokeWidth = 2.dp,
                    color = Color.White,
                )
            }
            Text(
                text = when (uiState) {
                    SeasonButtonState.StartResume -> "\u2193"
                    SeasonButtonState.Pause -> "\u275A\u275A"
                    SeasonButtonState.Downloaded -> "\u2713"
                },
                color = Color.White,
            )
        }
    }
}
