/*
 * Shows a content rating inside an Android view whose background gradient fades with the rating's
 * phase. Setting state replaces a Compose snapshot value, so Render recomposes with the new phase.
 * The Box passes that phase to withAnimatedBackground, which animates an alpha, and hands the
 * state to Content for the foreground.
 */
package com.fenrario.feature.contentratings.ui.compose

import android.content.Context
import android.util.AttributeSet

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.fenrario.feature.contentratings.ui.ContentRatingState

import responsive.responsiveValue

/**
 * Android view that renders the player content rating over an animated gradient background.
 */
class PlayerContentRatingComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseComposeView(context, attrs, defStyleAttr) {

    /**
     * Starts in the Hidden phase, so the gradient alpha begins at 0 and the gradient is invisible
     * until a Visible phase arrives.
     */
    private val initialState = ContentRatingState(ContentRatingState.Phase.Hidden)

    var state: ContentRatingState by mutableStateOf(initialState)

    @Composable
    override fun Render() {
        Box(
            modifier = Modifier.fillMaxWidth().withAnimatedBackground(state.phase),
            contentAlignment = Alignment.TopStart,
        ) {
            Content(
                state,
                Modifier.padding(horizontal = responsiveValue(24.dp, 56.dp).value),
            )
        }
    }

    @Composable
    private fun Modifier.withAnimatedBackground(
        phase: ContentRatingState.Phase,
    ): Modifier {
        // Manual animation using animateFloatAsState based on state changes
        val isVisible = phase is ContentRatingState.Phase.Visible
        val targetAlpha = if (isVisible) 1f else 0f
        // The spec is taken from the phase when the target changes: Visible fades in over 1000 ms,
        // Dismissing fades out over 1500 ms, and Hidden jumps to 0 at once, so going from Visible
        // straight to Hidden removes the gradient without a fade.
        val gradientAlpha by animateFloatAsState(
            targetValue = targetAlpha,
            animationSpec = when (phase) {
                is ContentRatingState.Phase.Visible -> tween(durationMillis = 1000)
                ContentRatingState.Phase.Dismissing -> tween(durationMillis = 1500)
                ContentRatingState.Phase.Hidden -> tween(durationMillis = 0)
            },
            label = "AnimatedGradient"
        )

        return drawWithCache {
            onDrawBehind {
                val dynamicGradientBrush = Brush.linearGradient(
                    0f to Color.Black.copy(alpha = 0.51f),
                    0.5f to Color.Transparent,
                    1f to Color.Transparent,
                )
                // The rect's alpha multiplies the gradient's own: when fully visible the top-left
                // corner is black at 0.51, and halfway through a fade (alpha 0.5) it is about
                // 0.26.
                drawRect(
                    brush = dynamicGradientBrush,
                    alpha = gradientAlpha
                )
            }
        }
    }
}
