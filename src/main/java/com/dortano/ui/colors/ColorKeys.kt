package com.dortano.ui.colors

import com.fenrario.dortano.R

/**
 * Text colours of the shared components.
 */
object ColorKeys {
    val textColor: Int = R.color.ui_text_primary
    val shadowColor: Int = R.color.ui_text_shadow
}
