package com.dortano.ui.design.components.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

private val IconSize = 20.dp
private val IconSpacing = 8.dp

private object ButtonColorsSet {
    val primary = Color(0xFFFFFFFF) to Color(0xFF000000)
    val premium = Color(0xFFE5B43C) to Color(0xFF000000)
    val secondaryDark = Color(0x33FFFFFF) to Color(0xFFFFFFFF)
    val secondaryLight = Color(0xFFFFFFFF) to Color(0xFF1A1A1A)
}

@Composable
private fun colorsOf(pair: Pair<Color, Color>): ButtonColors =
    ButtonDefaults.buttonColors(containerColor = pair.first, contentColor = pair.second)

/** Text with an optional leading icon, the content of every design button. */
@Composable
private fun ButtonContent(text: String, icon: (@Composable () -> Unit)?) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        if (icon != null) {
            icon()
            Spacer(Modifier.width(IconSpacing))
        }
        Text(text = text)
    }
}

@Composable
private fun painterIcon(iconPainter: Painter?): (@Composable () -> Unit)? =
    iconPainter?.let { painter -> { Icon(painter = painter, contentDescription = null, modifier = Modifier.size(IconSize)) } }

@Composable
private fun FilledButton(
    onClick: () -> Unit,
    text: String,
    contentDescription: String,
    modifier: Modifier,
    enabled: Boolean,
    colors: ButtonColors,
    icon: (@Composable () -> Unit)?,
) {
    Button(
        onClick = onClick,
        modifier = modifier.semantics { this.contentDescription = contentDescription },
        enabled = enabled,
        colors = colors,
    ) {
        ButtonContent(text, icon)
    }
}

@Composable
fun PrimaryButton(
    onClick: () -> Unit,
    text: String,
    contentDescription: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    iconPainter: Painter? = null,
) = FilledButton(onClick, text, contentDescription, modifier, enabled, colorsOf(ButtonColorsSet.primary), painterIcon(iconPainter))

@Composable
fun PremiumButton(
    onClick: () -> Unit,
    text: String,
    contentDescription: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) = FilledButton(onClick, text, contentDescription, modifier, enabled, colorsOf(ButtonColorsSet.premium), null)

@Composable
fun SecondaryDarkButton(
    onClick: () -> Unit,
    text: String,
    contentDescription: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    iconPainter: Painter? = null,
) = FilledButton(onClick, text, contentDescription, modifier, enabled, colorsOf(ButtonColorsSet.secondaryDark), painterIcon(iconPainter))

@Composable
fun SecondaryLightButton(
    onClick: () -> Unit,
    text: String,
    contentDescription: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    iconPainter: Painter? = null,
) = FilledButton(onClick, text, contentDescription, modifier, enabled, colorsOf(ButtonColorsSet.secondaryLight), painterIcon(iconPainter))

/** The outlined secondary button; it takes no icon. */
@Composable
fun SecondaryButton(
    onClick: () -> Unit,
    text: String,
    contentDescription: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.semantics { this.contentDescription = contentDescription },
        enabled = enabled,
        border = BorderStroke(1.dp, Color.White),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = Color.White),
    ) {
        ButtonContent(text, null)
    }
}

/** The download button: its icon slot shows the download's state (see DownloadIcon). */
@Composable
fun DownloadButton(
    onClick: () -> Unit,
    text: String,
    icon: @Composable () -> Unit,
    contentDescription: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) = FilledButton(onClick, text, contentDescription, modifier, enabled, colorsOf(ButtonColorsSet.secondaryDark), icon)

/** A secondary button that opens a dropdown: its text with a trailing arrow. */
@Composable
fun ButtonDropdown(
    onClick: () -> Unit,
    text: String,
    contentDescription: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.semantics { this.contentDescription = contentDescription },
        enabled = enabled,
        border = BorderStroke(1.dp, Color.White),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = Color.White),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = text)
            Spacer(Modifier.width(IconSpacing))
            Text(text = DROPDOWN_ARROW)
        }
    }
}

private const val DROPDOWN_ARROW = "\u25BE"
