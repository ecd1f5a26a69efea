package com.dortano.feature.accessibility.ui.extensions

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat

/**
 * Tells [listener] of each action a screen reader's user takes on this view or a view inside it
 * (a click, a long click, moving its focus to a view).
 */
fun View.setOnAccessibilityActionListener(listener: () -> Unit) {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
            listener()
            return super.performAccessibilityAction(host, action, args)
        }

        override fun onRequestSendAccessibilityEvent(host: ViewGroup, child: View, event: AccessibilityEvent): Boolean {
            if (event.eventType and USER_ACTIONS != 0) listener()
            return super.onRequestSendAccessibilityEvent(host, child, event)
        }
    })
}

private const val USER_ACTIONS = AccessibilityEvent.TYPE_VIEW_CLICKED or AccessibilityEvent.TYPE_VIEW_LONG_CLICKED or
    AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED
