package screen

import android.annotation.SuppressLint
import android.content.res.Resources

object ScreenSizeUtils {
    /** The system's status bar height in pixels; 0 when the system does not say. */
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    fun getStatusBarHeight(resources: Resources): Int =
        resources.getIdentifier("status_bar_height", "dimen", "android").takeIf { it != 0 }
            ?.let(resources::getDimensionPixelSize) ?: 0
}
