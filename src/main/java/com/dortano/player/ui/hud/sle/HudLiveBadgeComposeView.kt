/*
 * Hosts the HudLiveBadge composable inside a classic Android view, so view-based layouts can show
 * it through the Render hook of BaseComposeView.
 */
package com.dortano.player.ui.hud.sle

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import com.dortano.ui.core.compose.BaseComposeView
import livebadge.HudLiveBadge

class HudLiveBadgeComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseComposeView(context, attrs, defStyleAttr) {

    @Composable
    override fun Render() {
        HudLiveBadge()
    }
}
