/*
 * Wraps the design-system PrimaryButton in a view, feeding it the click handler, text,
 * description, modifier, enabled flag and optional icon inherited from ComposeElementView.
 */
package com.dortano.ui.core.compose.elements

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.dortano.ui.design.components.button.PrimaryButton

/**
 * [PrimaryButton] Common compose element.
 */
class PrimaryButtonComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ComposeElementView(context, attrs, defStyleAttr) {

    @Composable
    override fun Render() {
        PrimaryButton(
            onClick = onClick.value,
            text = _text.value,
            contentDescription = contentDescription.value,
            modifier = modifier,
            enabled = enabled.value,
            iconPainter = iconPainter.value?.let { painterResource(it) },
        )
    }
}
