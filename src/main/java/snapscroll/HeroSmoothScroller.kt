package snapscroll

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/** Scrolls the details page's list so that the area it goes to starts at the top. */
class HeroSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int = SNAP_TO_START
}
