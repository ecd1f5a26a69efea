package com.dortano.feature.chromecast.ui.button

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dortano.feature.chromecast.entity.CastButtonState

/** What the cast icon shows. */
enum class ButtonState {
    Unavailable,
    Disconnected,
    Connecting,
    Connected,
}

internal fun CastButtonState.toButtonState(): ButtonState = when (this) {
    CastButtonState.Unavailable -> ButtonState.Unavailable
    CastButtonState.Disconnected -> ButtonState.Disconnected
    CastButtonState.Connecting -> ButtonState.Connecting
    CastButtonState.Connected -> ButtonState.Connected
}

/**
 * How the cast icon is drawn: [iconSize] in dp unless [iconSizeOverride] is set; [tintColor], when
 * set, replaces [iconColor]; [shouldAnimate] lets the waves pulse while connecting.
 */
internal data class IconParams(
    val iconSize: Float,
    val iconSizeOverride: Dp?,
    val shouldAnimate: Boolean,
    val iconColor: Color,
    val tintColor: Color?,
)

/**
 * The cast icon: a screen outline with three waves in its corner, the screen filled once
 * connected. Unavailable draws nothing and takes no clicks.
 */
@Composable
internal fun ChromecastIcon(params: IconParams, castState: ButtonState, onClick: () -> Unit) {
    if (castState == ButtonState.Unavailable) return
    val color = params.tintColor ?: params.iconColor
    val size = params.iconSizeOverride ?: params.iconSize.dp
    val waveAlpha = if (castState == ButtonState.Connecting && params.shouldAnimate) {
        rememberInfiniteTransition(label = "connecting").animateFloat(
            initialValue = 0.3f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(tween(durationMillis = 600), RepeatMode.Reverse),
            label = "waves",
        ).value
    } else {
        1f
    }
    Canvas(
        modifier = Modifier
            .size(size)
            .semantics {
                contentDescription = "Cast"
                stateDescription = castState.name
            }
            .clickable(role = Role.Button, onClick = onClick),
    ) {
        val stroke = this.size.minDimension / 12f
        drawRect(color, topLeft = Offset(stroke, stroke * 2), size = Size(this.size.width - stroke * 2, this.size.height - stroke * 4), style = Stroke(stroke))
        if (castState == ButtonState.Connected) {
            drawRect(color, topLeft = Offset(stroke * 3, stroke * 4), size = Size(this.size.width - stroke * 6, this.size.height - stroke * 8))
        }
        for (wave in 1..3) {
            val radius = stroke * 2.5f * wave
            drawArc(
                color.copy(alpha = color.alpha * waveAlpha),
                startAngle = 270f,
                sweepAngle = 90f,
                useCenter = false,
                topLeft = Offset(stroke - radius, this.size.height - stroke * 2 - radius),
                size = Size(radius * 2, radius * 2),
                style = Stroke(stroke),
            )
        }
    }
}
