package com.dortano.ui.core.extensions

import android.content.Context

/** The screen's width in pixels, in its current orientation. */
fun Context.screenWidth(): Int = resources.displayMetrics.widthPixels

/** The screen's height in pixels, in its current orientation. */
fun Context.screenHeight(): Int = resources.displayMetrics.heightPixels
