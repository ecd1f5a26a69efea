package com.dortano.feature.profiles.ui

import com.fenrario.dortano.R

/**
 * Dimensions of the profile screens.
 */
object ProfileDimens {
    /** Width of the carousel's current page as a part of the carousel's width (a float dimen). */
    val pageWidthRatio: Int = R.dimen.profiles_page_width_ratio
    val carousel_bottom_margin: Int = R.dimen.profiles_carousel_bottom_margin
    val carouselBottomMargin: Int = carousel_bottom_margin
    /** Height of the space above the name screen's content on larger screens. */
    val spacerHeight: Int = R.dimen.profiles_name_spacer_height
    /** Space above and below the age selector's choices on larger screens. */
    val ageSelectorMargin: Int = R.dimen.profiles_age_selector_margin
    /** Space around the data capture steps' lists on larger screens, and between their rows. */
    val profilesListMargin: Int = R.dimen.profiles_data_capture_list_margin
    val profilesListItemSpacing: Int = R.dimen.profiles_data_capture_item_spacing
    /** Space above each of the PIN view's rows after its first. */
    val pinRowTopMargin: Int = R.dimen.profiles_pin_row_top_margin
}
