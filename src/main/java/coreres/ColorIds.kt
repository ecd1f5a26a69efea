package coreres

import com.fenrario.dortano.R

/**
 * Colours of the ui.core components (res/values/colors_ui_core.xml).
 */
object ColorIds {
    val progress: Int = R.color.circle_progress
    val track: Int = R.color.circle_progress_track
}
