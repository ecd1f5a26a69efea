/*
 * Waits until the observed view has a measured size, then passes the text view's height and line
 * height at that moment to the tile's fitSynopsis.
 */
package com.selnelix.corecomponents.view.collections.rail.cell.episode

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

class EpisodeHorizontalTilePreDrawListener(
    private val view: View,
    private val tile: EpisodeHorizontalTile,
    private val textView: TextView,
    private val synopsis: String,
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            // The listener removes itself first, so each listener fits the text once; returning
            // true never cancels a frame.
            view.viewTreeObserver.removeOnPreDrawListener(this)
            val height = textView.height
            val lineHeight = textView.lineHeight
            tile.fitSynopsis(height, lineHeight, textView, synopsis)
        }
        return true
    }

}
