package dimens

import com.fenrario.dortano.R

/**
 * Dimensions of the player's rails.
 */
object DimenIds {
    val railOffset: Int = R.dimen.rail_offset
    val railTvOffset: Int = R.dimen.rail_tv_offset
}
