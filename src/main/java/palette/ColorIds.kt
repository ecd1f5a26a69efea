package palette

import com.fenrario.dortano.R

/**
 * Colours of the settings screens (res/values/colors_settings.xml).
 */
object ColorIds {
    val toolbarBackground: Int = R.color.settings_toolbar_background
}
