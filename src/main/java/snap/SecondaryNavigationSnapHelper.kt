package snap

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnelix.corecomponents.view.collections.SecondaryNavigationManager

/** Keeps a list's rail at [position] snapped to the top, [downwardOffset] below it, as the secondary navigation moves. */
class SecondaryNavigationSnapHelper(private val downwardOffset: Int) {
    private var recyclerView: RecyclerView? = null
    private var position: Int? = null

    fun attachTo(view: RecyclerView?) {
        recyclerView = view
    }

    fun setPosition(position: Int) {
        this.position = position
    }

    fun refresh() {
        val target = position ?: return
        (recyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(target, downwardOffset)
    }

    fun update(update: SecondaryNavigationManager.Update) {
        setPosition(update.position)
        refresh()
    }
}
