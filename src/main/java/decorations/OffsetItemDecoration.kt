package decorations

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces a rail's items by [offset] after each, by [tvOffset] on a TV. */
class OffsetItemDecoration(private val offset: Int, private val tvOffset: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val uiMode = parent.context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        outRect.right = if (uiMode.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) tvOffset else offset
    }
}
