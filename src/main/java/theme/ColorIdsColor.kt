package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import palette.ColorIds

/** The colour of the settings toolbar's background, as a Compose colour. */
val ColorIds.color: Color
    @Composable get() = colorResource(toolbarBackground)
