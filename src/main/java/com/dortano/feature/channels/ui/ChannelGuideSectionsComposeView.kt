/*
 * Hosts the channel guide inside a classic view hierarchy. Render passes whatever navigator is set
 * at that moment, so callers set navigator before composition, and a null navigator is passed on
 * as is.
 */
package com.dortano.feature.channels.ui

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import com.dortano.feature.channels.ui.components.channelguide.ChannelGuide
import com.dortano.ui.arch.Navigator
import com.dortano.ui.core.compose.BaseComposeView

class ChannelGuideSectionsComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : BaseComposeView(context, attrs, defStyle) {

    var navigator: Navigator<ChannelsNavigationDestination>? = null

    @Composable
    override fun Render() {
        ChannelGuide(navigator)
    }
}
