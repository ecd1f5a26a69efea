package com.dortano.ui.core.compose.elements

import android.widget.ImageView
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.fenrario.dortano.R
import logo.LogoLocation

/** What a toolbar button shows. */
sealed interface ToolbarIcon {
    /** The app logo, as shown at [location]. */
    data class Logo(val location: LogoLocation) : ToolbarIcon
}

/** A toolbar button: whether it is [enabled], what a press does, and its [icon]. */
data class ToolbarButtonState(
    val enabled: Boolean,
    val onClick: () -> Unit,
    val icon: ToolbarIcon,
)

/** A button of a screen's toolbar, showing its state's icon. */
@Composable
fun ToolbarButton(state: ToolbarButtonState, modifier: Modifier = Modifier) {
    IconButton(
        onClick = state.onClick,
        enabled = state.enabled,
        modifier = modifier.semantics { contentDescription = TOOLBAR_BUTTON },
    ) {
        when (state.icon) {
            is ToolbarIcon.Logo -> AndroidView(
                factory = { context -> ImageView(context).apply { setImageResource(R.drawable.startup_logo) } },
                modifier = Modifier.size(32.dp),
            )
        }
    }
}

/** The content description of a toolbar button. */
const val TOOLBAR_BUTTON = "toolbar_button"
