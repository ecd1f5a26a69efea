/*
 * Decides how many grid columns each RecyclerView item spans, deferring to CollectionsAdapter
 * whenever that is the attached adapter.
 */
package com.dortano.feature.useronboarding

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortano.feature.useronboarding.adapter.CollectionsAdapter

class GridSpanSizeLookup(
    private val recyclerView: RecyclerView,
    private val spanCount: Int
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val adapter = recyclerView.adapter
        if (adapter is CollectionsAdapter) {
            return adapter.spanSizeFor(position, spanCount)
        }
        // Any other adapter, or none, makes each item fill the row, e.g. span 3 of 3.
        return spanCount
    }
}
