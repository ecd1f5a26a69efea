package com.dortano.feature.konami.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/**
 * A blank surface that hands every pointer change to [registerPointerInputChange], with a close
 * button in a corner.
 */
@Composable
fun KonamiScreen(
    state: KonamiViewModel.State,
    emitEvent: (KonamiViewModel.Event) -> Unit,
    registerPointerInputChange: (PointerInputChange) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .testTag("konami_surface")
            .pointerInput(registerPointerInputChange) {
                awaitPointerEventScope {
                    while (true) {
                        awaitPointerEvent(PointerEventPass.Initial).changes.forEach(registerPointerInputChange)
                    }
                }
            },
    ) {
        TextButton(
            onClick = { emitEvent(KonamiViewModel.Event.Close) },
            modifier = Modifier.align(Alignment.TopEnd).padding(8.dp),
        ) {
            Text("✕")
        }
        if (state.codeEntered) {
            Text("✓", modifier = Modifier.align(Alignment.Center))
        }
    }
}
