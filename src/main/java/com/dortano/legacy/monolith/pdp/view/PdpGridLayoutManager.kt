package com.dortano.legacy.monolith.pdp.view

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnelix.pdp.view.ScrollStateHolder

/**
 * A [GridLayoutManager] where items of view type -1 span the full width and all other items
 * a single column. Vertical scrolling is only possible while the [ScrollStateHolder] allows it.
 */
public class PdpGridLayoutManager(
    context: Context?,
    columnNumber: Int,
    private val scrollStateHolder: ScrollStateHolder,
    private val adapter: RecyclerView.Adapter<*>,
) : GridLayoutManager(context, columnNumber) {

    init {
        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Items of view type -1 take every span. With columnNumber 3, such an item fills 3
                // spans while any other item fills 1.
                return if (adapter.getItemViewType(position) == -1) {
                    spanCount
                } else {
                    1
                }
            }
        }
    }

    override fun canScrollVertically(): Boolean {
        // The holder is checked first, so vertical scrolling stays blocked whenever it disallows
        // it, whatever the base class would allow.
        return scrollStateHolder.isScrollEnabled() && super.canScrollVertically()
    }
}
