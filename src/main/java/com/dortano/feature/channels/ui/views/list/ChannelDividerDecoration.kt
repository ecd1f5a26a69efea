package com.dortano.feature.channels.ui.views.list

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Lines between the channel list's rows: [topDivider] above the first row, [bottomDivider] under
 * every row but the last of the [setItemCount] rows.
 */
internal class ChannelDividerDecoration(
    private val topDivider: Drawable,
    private val bottomDivider: Drawable,
) : RecyclerView.ItemDecoration() {

    private var itemCount = 0

    fun setItemCount(count: Int) {
        itemCount = count
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.top = if (position == 0) topDivider.intrinsicHeight.coerceAtLeast(0) else 0
        outRect.bottom = if (position < itemCount - 1) bottomDivider.intrinsicHeight.coerceAtLeast(0) else 0
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == 0) {
                topDivider.setBounds(child.left, child.top - topDivider.intrinsicHeight, child.right, child.top)
                topDivider.draw(canvas)
            }
            if (position != RecyclerView.NO_POSITION && position < itemCount - 1) {
                bottomDivider.setBounds(child.left, child.bottom, child.right, child.bottom + bottomDivider.intrinsicHeight)
                bottomDivider.draw(canvas)
            }
        }
    }
}
