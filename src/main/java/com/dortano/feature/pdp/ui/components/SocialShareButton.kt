package com.dortano.feature.pdp.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** How a share button looks: at least [minTouchSize] to touch, brighter while [isActive], drawn in [colorFilter]. */
data class SocialShareButtonStyle(
    val minTouchSize: Dp,
    val isActive: Boolean,
    val colorFilter: Color,
)

/** The share button: three dots joined by two lines, in [colorFilter] (white when unspecified). */
@Composable
fun SocialShareButton(
    style: SocialShareButtonStyle,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colorFilter: Color = style.colorFilter,
) {
    val color = colorFilter.takeIf { it != Color.Unspecified } ?: Color.White
    Box(
        modifier = modifier
            .size(style.minTouchSize)
            .clickable(role = Role.Button, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Canvas(modifier = Modifier.size(24.dp).padding(2.dp)) {
            val alpha = if (style.isActive) 1f else 0.8f
            val radius = size.minDimension / 8f
            val left = Offset(radius, size.height / 2)
            val top = Offset(size.width - radius, radius)
            val bottom = Offset(size.width - radius, size.height - radius)
            drawLine(color, left, top, strokeWidth = radius / 2, alpha = alpha)
            drawLine(color, left, bottom, strokeWidth = radius / 2, alpha = alpha)
            listOf(left, top, bottom).forEach { drawCircle(color, radius, it, alpha = alpha) }
        }
    }
}
