/*
 * Wraps the Compose SocialShareButton in a classic View so it can be placed in XML layouts. The
 * init block reads the styleable attributes once into fields, converting dimensions from pixels to
 * dp. Render turns those fields into a SocialShareButtonStyle. Only the click handler is Compose
 * state, so replacing it recomposes the button, while the other fields are plain properties.
 */
package com.dortano.feature.pdp.ui.components

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dortano.feature.accessibility.ui.extensions.AccessibilityRole
import com.dortano.feature.accessibility.ui.extensions.setAccessibilityRole
import com.dortano.feature.pdp.ui.R
import com.dortano.ui.core.compose.BaseComposeView

class PdpSocialShareButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseComposeView(
    context,
    attrs,
    defStyleAttr,
) {

    /**
     * Held in mutableStateOf so a new listener reaches the composable; until one is set, clicks do
     * nothing.
     */
    private var onClickState: () -> Unit by mutableStateOf(::noOp)
    /**
     * Default touch target, kept when the XML attribute is absent.
     */
    private var minTouchSize = 48.dp

    private var borderRadius: Dp? = null

    private var isActive: Boolean = false

    @ColorInt
    private var tintColor: Int? = null

    /**
     * Takes a Kotlin lambda, so it is an overload beside View.setOnClickListener(OnClickListener)
     * and does not replace it.
     */
    fun setOnClickListener(onClick: () -> Unit) {
        onClickState = onClick
    }

    @Composable
    override fun Render() {
        // No tint maps to Color.Unspecified.
        val colorFilter = tintColor?.let {
            Color(it)
        } ?: Color.Unspecified
        // Built once with no keys; later recompositions keep the first values.
        val style = remember {
            SocialShareButtonStyle(
                minTouchSize = minTouchSize,
                isActive = isActive,
                colorFilter = colorFilter,
            )
        }
        SocialShareButton(
            style = style,
            onClick = onClickState,
            modifier = Modifier,
            colorFilter = colorFilter
        )
    }

    init {
        clipChildren = false
        setAccessibilityRole(AccessibilityRole.Button)

        // Used to turn pixel dimensions into dp, e.g. 96px at density 2.0 becomes 48dp.
        val density = resources.displayMetrics.density
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.PdpSocialShareButton,
            0,
            0,
        ).apply {

            // Null when the attribute is unset, so that case stays distinct from an explicit 0.
            borderRadius = getDimension(R.styleable.PdpSocialShareButton_borderRadius, 0f)
                .div(density)
                .let(::Dp)
                .takeIf { hasValue(R.styleable.PdpSocialShareButton_borderRadius) }

            minTouchSize = getDimension(R.styleable.PdpSocialShareButton_minTouchSize, 0f)
                .div(density)
                .let(::Dp)
                .takeIf { hasValue(R.styleable.PdpSocialShareButton_minTouchSize) }
                ?: minTouchSize

            // Defaults to the field's current value, false.
            isActive = getBoolean(R.styleable.PdpSocialShareButton_isActive, this@PdpSocialShareButton.isActive)

            // hasValue keeps an explicit transparent colour (0) apart from no tint at all.
            tintColor = getColor(R.styleable.PdpSocialShareButton_tintColor, 0)
                .takeIf { hasValue(R.styleable.PdpSocialShareButton_tintColor) }
        }.recycle()
    }
}

private fun noOp() = Unit
