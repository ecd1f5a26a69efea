package com.dortano.feature.mainnavigation.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.isVisible

/**
 * The scrim behind the main screen's bottom tabs.
 */
class BottomBarOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    fun setVisible(visible: Boolean) {
        isVisible = visible
    }
}
