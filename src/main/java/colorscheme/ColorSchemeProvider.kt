package colorscheme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import javax.inject.Inject

/** The design system's colours: the app's dark scheme (its screens sit on black). */
class ColorSchemeProvider @Inject constructor() {
    fun get(): ColorScheme = darkColorScheme()
}
