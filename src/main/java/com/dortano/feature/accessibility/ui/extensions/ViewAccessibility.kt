package com.dortano.feature.accessibility.ui.extensions

import android.view.View
import androidx.core.view.ViewCompat

/**
 * Whether a screen reader stops on this view as one unit.
 */
fun View.setAccessibilityFocusable(focusable: Boolean) {
    ViewCompat.setScreenReaderFocusable(this, focusable)
}

fun View.setAccessibilityRole(role: AccessibilityRole) = AccessibilityExtensions.setAccessibilityRole(this, role)

fun View.requestAccessibilityFocus() = AccessibilityExtensions.requestAccessibilityFocus(this)

/** Whether a screen reader reports this view itself (its children still are: a screen's root is passed over, not hidden). */
fun View.setIsImportantForAccessibility(important: Boolean) {
    importantForAccessibility = if (important) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
}

/** Whether a screen reader reports this view itself. */
fun View.setAccessibilityEnabled(enabled: Boolean) {
    importantForAccessibility = if (enabled) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
}

/** A screen reader reaches this view right after [other] (e.g. a screen's button after the text it goes with). */
fun View.setAccessibilityTraversalAfter(other: View) {
    if (other.id == View.NO_ID) other.id = View.generateViewId()
    accessibilityTraversalAfter = other.id
}

fun View.setRole(role: AccessibilityRole) = setAccessibilityRole(role)

fun View.applyRole(role: AccessibilityRole) = setAccessibilityRole(role)

fun View.setContentDescription(role: AccessibilityRole) = setAccessibilityRole(role)

fun View.bindTo(other: View) = setAccessibilityTraversalAfter(other)

fun View.setSpokenText(other: View) = setAccessibilityTraversalAfter(other)

fun View.announceForAccessibility() = requestAccessibilityFocus()

fun focusTitle(title: View) = title.requestAccessibilityFocus()

fun View.makeAccessibilityFocusable() = setAccessibilityFocusable(true)

fun View.setImportantForAccessibility(important: Boolean) = setIsImportantForAccessibility(important)

fun setupAccessibilityFocus(view: View) = view.requestAccessibilityFocus()

@JvmName("setupOwnAccessibilityFocus")
fun View.setupAccessibilityFocus() = requestAccessibilityFocus()
