/*
 * Puts the shared SecondaryLightButton composable inside a view built on ComposeElementView so
 * view-based layouts can hold it. Render passes the base class's click, text, description, enabled
 * and modifier values straight through, and draws an icon only when an icon id is set.
 */
package com.dortano.ui.core.compose.elements

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.dortano.ui.design.components.button.SecondaryLightButton

class SecondaryLightButtonComposeView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ComposeElementView(context, attributes, defStyleAttr) {

    @Composable
    override fun Render() {
        SecondaryLightButton(
            onClick = onClick.value,
            text = _text.value,
            contentDescription = contentDescription.value,
            modifier = modifier,
            enabled = enabled.value,
            iconPainter = iconPainter.value?.let { painterResource(id = it) },
        )
    }
}
