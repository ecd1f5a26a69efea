package com.dortano.ui.playbackcomponents.addisclaimer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The disclaimer shown with the ad break countdown (e.g. "Ad 1 of 3"); hidden until there is one.
 */
data class AdCountDownDisclaimerState(
    val text: String = "",
    val isVisible: Boolean = false,
)

@Composable
fun AdCountDownDisclaimer(state: AdCountDownDisclaimerState, modifier: Modifier = Modifier) {
    if (!state.isVisible || state.text.isEmpty()) return
    Text(
        text = state.text,
        color = Color.White,
        fontSize = 12.sp,
        modifier = modifier
            .background(Color(0x99000000))
            .padding(horizontal = 8.dp, vertical = 4.dp),
    )
}
