package com.dortano.feature.channels.ui

import android.view.View
import androidx.core.view.isVisible

/**
 * The player controls and the content of the channels screen, set from the [ControlsState]: the
 * sound button shows muted as unselected, full screen hides the content (channel list and guide)
 * and the gradient, the cast buttons show only while a cast device is there.
 */
class TemplateBindings(
    private val btnSound: View,
    private val btnFullscreen: View,
    private val btnPlayOnChromecast: View,
    private val btnCast: View,
    private val gradient: View,
    private val contentElements: List<View>,
) {
    fun update(state: ControlsState) {
        btnSound.isSelected = !state.isMuted
        btnFullscreen.isSelected = state.isFullscreen
        btnPlayOnChromecast.isVisible = state.isCastAvailable
        btnCast.isVisible = state.isCastAvailable
        gradient.isVisible = !state.isFullscreen
        contentElements.forEach { it.isVisible = !state.isFullscreen }
    }
}
