package com.fenrario.dortano.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/**
 * The splash screen over the web app while its page loads: the start's art, filling the screen.
 * The page dismisses it (WebInterface.dismissSplashScreen).
 */
class SplashScreenImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {
    init {
        scaleType = ScaleType.FIT_XY
    }
}
