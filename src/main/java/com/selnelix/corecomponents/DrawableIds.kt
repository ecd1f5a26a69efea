package com.selnelix.corecomponents

import com.fenrario.dortano.R

/** Drawables of the older core components. */
object DrawableIds {
    /** The jumbotron image's background: a rounded dark card. */
    val jumbotronBackground: Int = R.drawable.jumbotron_background
}
