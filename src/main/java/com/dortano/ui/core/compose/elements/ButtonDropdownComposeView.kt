/*
 * Hosts the design-system ButtonDropdown in a view, passing it the click handler, text,
 * description, modifier and enabled flag inherited from ComposeElementView.
 */
package com.dortano.ui.core.compose.elements

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import com.dortano.ui.design.components.button.ButtonDropdown

/**
 * [ButtonDropdown] Common compose element.
 */
class ButtonDropdownComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ComposeElementView(context, attrs, defStyleAttr) {

    @Composable
    override fun Render() {
        // The values are read through .value inside Render, and no icon is passed here, unlike the
        // primary variant.
        ButtonDropdown(
            onClick = onClick.value,
            text = _text.value,
            contentDescription = contentDescription.value,
            modifier = modifier,
            enabled = enabled.value,
        )
    }
}
