package com.dortano.feature.profiles.ui

import com.fenrario.dortano.R

/**
 * Dimensions of the profile screens.
 */
object ProfileDimens {
    /** Width of the carousel's current page as a part of the carousel's width (a float dimen). */
    val pageWidthRatio: Int = R.dimen.profiles_page_width_ratio
    val carousel_bottom_margin: Int = R.dimen.profiles_carousel_bottom_margin
    /** Height of the space above the name screen's content on larger screens. */
    val spacerHeight: Int = R.dimen.profiles_name_spacer_height
}
