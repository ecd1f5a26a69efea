package com.dortano.feature.chromecast.ui.controller.drawer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible

/**
 * The cast drawer that ChromecastDrawerView places in its parent: shown while casting.
 */
internal class ChromecastDrawer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    fun setVisible(visible: Boolean) {
        isVisible = visible
    }
}

/**
 * Keeps the modified element's layout when visible and collapses it to no height when not.
 */
internal fun Modifier.visibilityModifier(isVisible: Boolean): Modifier =
    if (isVisible) this else this.height(0.dp)
