package com.dortano.ui.core

import com.fenrario.dortano.R

/**
 * Dimensions of the ui.core components.
 */
object Dimens {
    val loadingSpinnerSize: Int = R.dimen.loading_spinner_size
    val loadingWormSize: Int = R.dimen.loading_worm_size
    val errorHorizontalPadding: Int = R.dimen.error_horizontal_padding
    val topBarMinHeight: Int = R.dimen.top_bar_min_height
    val topBarTopPadding: Int = R.dimen.top_bar_top_padding
    val topBarHorizontalPadding: Int = R.dimen.top_bar_horizontal_padding
    val gridItemTopSpacing: Int = R.dimen.grid_item_top_spacing
}
