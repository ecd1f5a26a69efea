/*
 * A grid layout manager where items of view type -1 fill a whole row and every other item takes
 * one column; vertical scrolling is allowed only while the shared ScrollStateHolder permits it.
 */
package com.selnelix.pdp.view

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PdpGridLayoutManager(
    context: Context?,
    columnNumber: Int,
    private val scrollStateHolder: ScrollStateHolder,
    private val adapter: RecyclerView.Adapter<*>
) : GridLayoutManager(context, columnNumber) {

    init {
        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With columnNumber 3, a type -1 item spans 3 columns and any other type spans 1.
                return when (adapter.getItemViewType(position)) {
                    -1 -> spanCount
                    else -> 1
                }
            }
        }
    }

    override fun canScrollVertically(): Boolean {
        return scrollStateHolder.isScrollEnabled() && super.canScrollVertically()
    }
}
