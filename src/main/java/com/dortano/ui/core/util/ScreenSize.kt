package com.dortano.ui.core.util

import android.content.Context
import android.content.res.Configuration
import android.util.SizeF

/** The screen's size in pixels in [configuration]. */
fun getScreenSize(context: Context, configuration: Configuration): SizeF {
    val density = context.resources.displayMetrics.density
    return SizeF(configuration.screenWidthDp * density, configuration.screenHeightDp * density)
}
