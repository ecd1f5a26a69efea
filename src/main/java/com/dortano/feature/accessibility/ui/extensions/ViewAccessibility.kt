package com.dortano.feature.accessibility.ui.extensions

import android.view.View
import androidx.core.view.ViewCompat

/**
 * Whether a screen reader stops on this view as one unit.
 */
fun View.setAccessibilityFocusable(focusable: Boolean) {
    ViewCompat.setScreenReaderFocusable(this, focusable)
}
