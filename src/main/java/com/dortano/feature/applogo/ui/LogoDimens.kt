package com.dortano.feature.applogo.ui

import com.fenrario.dortano.R

/**
 * Sizes of the app logo bar on the profile screens.
 */
object LogoDimens {
    val logoWidth: Int = R.dimen.profiles_logo_width
    val logoHeight: Int = R.dimen.profiles_logo_height
    val logoHeightPx: Int = R.dimen.profiles_logo_bar_height
    val logoHorizontalPadding: Int = R.dimen.profiles_logo_horizontal_padding
}
