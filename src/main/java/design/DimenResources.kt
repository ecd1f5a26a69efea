package design

import com.fenrario.dortano.R

/** Sizes of the details page (res/values/dimens_pdp.xml). */
object DimenResources {
    val heroMargin: Int = R.dimen.pdp_hero_margin
    val heroMarginY: Int = R.dimen.pdp_hero_margin_y
    val heroHeight: Int = R.dimen.pdp_hero_height
    val trailerTopOffset: Int = R.dimen.pdp_trailer_top_offset
    val trailerBottomOffset: Int = R.dimen.pdp_trailer_bottom_offset
}
