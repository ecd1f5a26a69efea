package resources

import com.fenrario.dortano.R

/**
 * Colours of the ui.core error view (res/values/colors_ui_core.xml).
 */
object ColorIds {
    val errorBackground: Int = R.color.error_background
}
