package fontspec

import androidx.compose.material3.Typography
import javax.inject.Inject

/** The design system's type scale: Material's (the app bundles no fonts of its own). */
class FontSpecProvider @Inject constructor() {
    fun get(): Typography = Typography()
}
