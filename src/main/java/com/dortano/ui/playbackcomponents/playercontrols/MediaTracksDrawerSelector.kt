package com.dortano.ui.playbackcomponents.playercontrols

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

private const val AUDIO_DESCRIPTION_BADGE = "AD"

/**
 * The player control that opens the audio/subtitle tracks drawer: the tracks counter text, with an
 * audio description badge when the selected audio track is described.
 */
@Composable
fun MediaTracksDrawerSelector(
    onClick: () -> Unit,
    tracksCounterString: String,
    contentDescription: String,
    enabled: Boolean,
    isAudioDescription: Boolean,
    modifier: Modifier = Modifier,
) {
    TextButton(
        onClick = onClick,
        enabled = enabled,
        modifier = modifier.semantics { this.contentDescription = contentDescription },
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = tracksCounterString, color = Color.White)
            if (isAudioDescription) {
                Spacer(Modifier.width(6.dp))
                Text(
                    text = AUDIO_DESCRIPTION_BADGE,
                    color = Color.White,
                    fontSize = 10.sp,
                    modifier = Modifier.border(1.dp, Color.White).padding(horizontal = 3.dp),
                )
            }
        }
    }
}
