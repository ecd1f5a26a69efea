/*
 * A RecyclerView that, at construction, adds one OffsetItemDecoration built from two pixel sizes,
 * the rail offset and the TV rail offset, so every instance gets the same item spacing.
 */
package com.dortano.player.ui.nba.rail

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import decorations.OffsetItemDecoration
import dimens.DimenIds

class NbaRailRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        // getDimensionPixelSize turns the resource into whole pixels for the current density.
        val offSetDimension = resources.getDimensionPixelSize(DimenIds.railOffset)
        val tvOffSetDimension = resources.getDimensionPixelSize(DimenIds.railTvOffset)
        val largeOffsetDecoration = OffsetItemDecoration(offSetDimension, tvOffSetDimension)
        addItemDecoration(largeOffsetDecoration)
    }
}
