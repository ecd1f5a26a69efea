/*
 * Waits for the observed view's measured size, then removes itself and calls fitSynopsis with the
 * boundary and size captured at construction, not values read at draw time.
 */
package com.selnelix.corecomponents.view.collections.rail.cell.episode

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

class EpisodeVerticalTileSizedPreDrawListener(
    private val view: View,
    private val tile: EpisodeVerticalTile,
    private val fixedSize: Int,
    private val size: Int,
    private val textView: TextView,
    private val synopsis: String
): ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            view.viewTreeObserver.removeOnPreDrawListener(this)
            tile.fitSynopsis(fixedSize, size, textView, synopsis)
        }
        return true
    }

}
