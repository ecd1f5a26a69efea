package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [spacing] pixels between neighbouring items of a horizontal list (of a vertical one, when not [horizontal]).
 */
class SpacingItemDecoration(private val spacing: Int, private val horizontal: Boolean = true) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position > 0) if (horizontal) outRect.left = spacing else outRect.top = spacing
    }
}
