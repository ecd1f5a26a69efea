/*
 * More-info button view that switches between a primary and a secondary design-system button
 * according to a style held in Compose state. usePrimaryStyle and resetStyle change that state,
 * and the next recomposition of Render picks the matching button.
 */
package com.dortano.ui.core.compose.elements

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.painterResource
import com.dortano.ui.design.components.button.PrimaryButton
import com.dortano.ui.design.components.button.SecondaryButton

class MoreInfoButtonComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ComposeElementView(context, attrs, defStyleAttr) {

    private var buttonStyle = mutableStateOf(ButtonStyle.DEFAULT)

    fun resetStyle() {
        buttonStyle.value = ButtonStyle.DEFAULT
    }

    fun usePrimaryStyle() {
        buttonStyle.value = ButtonStyle.PRIMARY
    }

    @Composable
    override fun Render() {
        // Only PRIMARY gets the primary look and the optional icon. DEFAULT and any other style
        // fall to SecondaryButton, which drops the icon.
        when (buttonStyle.value) {
            ButtonStyle.PRIMARY -> {
                PrimaryButton(
                    onClick = onClick.value,
                    text = _text.value,
                    contentDescription = contentDescription.value,
                    modifier = modifier,
                    enabled = enabled.value,
                    iconPainter = iconPainter.value?.let { painterResource(it) },
                )
            }
            else -> {
                SecondaryButton(
                    onClick = onClick.value,
                    text = _text.value,
                    contentDescription = contentDescription.value,
                    modifier = modifier,
                    enabled = enabled.value,
                )
            }
        }
    }
}
