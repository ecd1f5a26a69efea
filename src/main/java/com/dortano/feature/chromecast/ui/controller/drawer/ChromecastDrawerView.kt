/*
 * Keeps a Chromecast drawer view in step with a Compose placeholder. Setting isVisible changes
 * Compose state, and each run of Render passes that flag to the drawer and sizes a full-width Box
 * through visibilityModifier. The drawer is added to the parent layout beside this view, not
 * inside it, so this view must already have a parent when Render first runs.
 */
package com.dortano.feature.chromecast.ui.controller.drawer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.dortano.ui.core.compose.BaseComposeView
import kotlin.jvm.JvmOverloads

internal class ChromecastDrawerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseComposeView(context, attrs, defStyleAttr) {

    /**
     * This is Compose state, so a change recomposes Render, and Render is the only place that
     * passes the value on to the drawer.
     */
    var isVisible by mutableStateOf(false)

    // The drawer is created on first use and added to this view's parent, which must be a ViewGroup
    private val chromecastDrawer by lazy {
        ChromecastDrawer(context).also { drawer ->
            drawer.id = View.generateViewId()
            drawer.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            (parent as ViewGroup).addView(drawer)
        }
    }

    @Composable
    override fun Render() {
        // The first composition reads chromecastDrawer here, which runs the lazy setup; the cast
        // in that setup throws if the parent is null or is not a ViewGroup.
        chromecastDrawer.setVisible(isVisible)
        Box(
            modifier = Modifier.fillMaxWidth().visibilityModifier(isVisible = isVisible)
        )
    }
}
