package com.dortano.ui.core.util

import android.content.Context
import android.content.res.Configuration

object ScreenUtils {
    /** The screen's width in pixels in [configuration]: how long an item of a smooth scroll view is before one is laid out. */
    fun resolveDimension(context: Context, configuration: Configuration): Int =
        (configuration.screenWidthDp * context.resources.displayMetrics.density).toInt()
}
