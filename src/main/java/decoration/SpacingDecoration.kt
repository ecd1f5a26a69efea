package decoration

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Puts [spacingDp] dp between neighbouring items of a vertical list. */
class SpacingDecoration(private val spacingDp: Float = 8f) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp, view.resources.displayMetrics).toInt()
        }
    }
}
