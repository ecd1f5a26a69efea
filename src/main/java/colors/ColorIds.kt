package colors

import com.fenrario.dortano.R

/**
 * Colours of the shared components.
 */
object ColorIds {
    val loadingBackground: Int = R.color.loading_background
    val playerBackground: Int = R.color.player_background
    val status_bar_start: Int = R.color.profiles_status_bar_start
    val status_bar_end: Int = R.color.profiles_status_bar_end
    val selectionBackground: Int = R.color.profiles_avatar_selection_background
    val navBackground: Int = R.color.profiles_avatar_nav_background
}
