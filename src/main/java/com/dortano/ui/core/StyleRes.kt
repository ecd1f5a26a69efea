package com.dortano.ui.core

import com.fenrario.dortano.R

/**
 * Styles of the ui.core components (res/values/styles_ui_core.xml).
 */
object StyleRes {
    val errorTextAppearance: Int = R.style.ErrorTextAppearance
}
