package com.dortano.ui.core.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView

/**
 * A view whose content is the Compose content of [Render], for use in view layouts.
 */
abstract class BaseComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    @Composable
    abstract fun Render()

    @Composable
    final override fun Content() {
        Render()
    }
}
