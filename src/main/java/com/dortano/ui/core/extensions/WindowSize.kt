package com.dortano.ui.core.extensions

import android.content.Context
import android.content.res.Configuration

/**
 * Window size classes by the Material breakpoints: compact below 600dp, expanded from 840dp.
 */
enum class SizeClass { Compact, Medium, Expanded }

/** The device's size class, from its smallest width; a missing context counts as compact. */
val Context?.sizeClass: SizeClass
    get() = sizeClassOf(this?.resources?.configuration?.smallestScreenWidthDp ?: 0)

val SizeClass?.isCompact: Boolean get() = this == null || this == SizeClass.Compact

val SizeClass?.isExpanded: Boolean get() = this == SizeClass.Expanded

/** The window the app has now (it changes with multi-window and rotation), in dp. */
data class WindowState(val widthDp: Int, val heightDp: Int, val orientation: Int) {
    val sizeClass: SizeClass get() = sizeClassOf(widthDp)
}

val Context?.windowState: WindowState
    get() = this?.resources?.configuration.let { config ->
        WindowState(config?.screenWidthDp ?: 0, config?.screenHeightDp ?: 0, config?.orientation ?: Configuration.ORIENTATION_PORTRAIT)
    }

val WindowState.isCompact: Boolean get() = sizeClass == SizeClass.Compact

val WindowState.isLandscape: Boolean get() = orientation == Configuration.ORIENTATION_LANDSCAPE

private fun sizeClassOf(widthDp: Int): SizeClass = when {
    widthDp < 600 -> SizeClass.Compact
    widthDp < 840 -> SizeClass.Medium
    else -> SizeClass.Expanded
}
