package com.dortano.ui.core.util

import android.content.res.Resources
import android.view.WindowManager
import androidx.fragment.app.Fragment

/** How a screen's window makes room for the soft keyboard. */
object SoftInput {
    enum class Mode(val flag: Int) {
        AdjustResize(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE),
        AdjustPan(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN),
        AdjustNothing(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING),
    }
}

/** Sets the soft input mode of the fragment's window. */
fun Fragment.setSoftInputMode(mode: SoftInput.Mode) {
    activity?.window?.setSoftInputMode(mode.flag)
}

/** The status bar's height, for screens laid out behind it. */
object StatusBarInsets {
    fun height(resources: Resources): Int {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
