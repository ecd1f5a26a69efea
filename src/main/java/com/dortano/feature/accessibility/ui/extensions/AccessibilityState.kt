package com.dortano.feature.accessibility.ui.extensions

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.core.view.ViewCompat

/** Whether an accessibility service (e.g. a screen reader) is on. */
class AccessibilityState(private val manager: AccessibilityManager) {
    fun isEnabled(): Boolean = manager.isEnabled

    /** Whether a screen reader (touch exploration) is on. */
    val isScreenReaderEnabled: Boolean get() = manager.isTouchExplorationEnabled
}

/** The device's accessibility state. */
fun Context.accessibilityState(): AccessibilityState =
    AccessibilityState(getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager)

/** Offers [action] to accessibility services as the view's click action. */
fun View.setAccessibilityAction(action: () -> Unit) {
    ViewCompat.replaceAccessibilityAction(
        this,
        androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK,
        null,
    ) { _, _ ->
        action()
        true
    }
}
