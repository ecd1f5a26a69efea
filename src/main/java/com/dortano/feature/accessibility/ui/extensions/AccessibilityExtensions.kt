package com.dortano.feature.accessibility.ui.extensions

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * The role a screen reader announces for a view.
 */
enum class AccessibilityRole { Button, Header }

object AccessibilityExtensions {
    fun setAccessibilityRole(view: View, role: AccessibilityRole) {
        when (role) {
            AccessibilityRole.Header -> ViewCompat.setAccessibilityHeading(view, true)
            AccessibilityRole.Button -> ViewCompat.setAccessibilityDelegate(
                view,
                object : AccessibilityDelegateCompat() {
                    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                        super.onInitializeAccessibilityNodeInfo(host, info)
                        info.className = Button::class.java.name
                    }
                },
            )
        }
    }

    /** Moves a screen reader's focus to [view]. */
    fun requestAccessibilityFocus(view: View) {
        view.performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null)
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }
}
