package commonui

import com.fenrario.dortano.R

/**
 * Layouts of the shared screens.
 */
object LayoutIds {
    val startupFragment: Int = R.layout.startup_fragment
}
