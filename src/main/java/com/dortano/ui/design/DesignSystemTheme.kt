package com.dortano.ui.design

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import iconography.Iconography

/** The icon set of the design system's theme. */
val LocalIconography = staticCompositionLocalOf { Iconography() }

/** The design system's theme: its [colors], type scale ([fontSpec]) and [iconography]; text in the scheme's colour on its background. */
@Composable
fun DesignSystemTheme(colors: ColorScheme, fontSpec: Typography, iconography: Iconography, content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = colors, typography = fontSpec) {
        CompositionLocalProvider(LocalIconography provides iconography, LocalContentColor provides colors.onBackground, content = content)
    }
}
