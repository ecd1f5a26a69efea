/*
 * Waits until the observed thumbnail has a measured size, then removes itself and passes that
 * view's height to updateSynopsis, so a vertical tile's synopsis is fitted once per listener.
 */
package com.selnelix.corecomponents.view.collections.rail.cell.episode

import android.view.View
import android.view.ViewTreeObserver

class EpisodeVerticalTilePreDrawListener(
    private val view: View,
    private val tile: EpisodeVerticalTile,
    private val synopsis: String
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            view.viewTreeObserver.removeOnPreDrawListener(this)
            val height = view.height
            EpisodeVerticalTile.updateSynopsis(tile, synopsis, height)
        }
        return true
    }

}
