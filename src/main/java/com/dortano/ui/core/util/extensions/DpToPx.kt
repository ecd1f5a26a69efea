package com.dortano.ui.core.util.extensions

import android.content.Context
import android.util.TypedValue
import kotlin.math.roundToInt

/** This many dp in pixels on [context]'s screen, rounded to the nearest pixel. */
fun Int.dpToPx(context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), context.resources.displayMetrics).roundToInt()

/** This many pixels in dp on [context]'s screen, rounded to the nearest dp. */
fun Int.pxToDp(context: Context): Int = (this / context.resources.displayMetrics.density).roundToInt()
