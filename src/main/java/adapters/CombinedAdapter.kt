package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * One list made of several kinds of items: each item is shown by the first of [delegates] that
 * takes it; the view type of an item is the index of its delegate.
 */
open class CombinedAdapter(
    private val delegates: Array<out Delegate<*>>,
) : ListAdapter<Any, RecyclerView.ViewHolder>(Diff) {

    /** Shows the items of one kind. */
    interface Delegate<VH : RecyclerView.ViewHolder> {
        fun handles(item: Any): Boolean
        fun onCreateViewHolder(parent: ViewGroup): VH
        fun onBindViewHolder(holder: VH, item: Any, position: Int)
    }

    public override fun getItem(position: Int): Any = super.getItem(position)

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        val index = delegates.indexOfFirst { it.handles(item) }
        require(index >= 0) { "No delegate for ${item::class.java.name}" }
        return index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegates[viewType].onCreateViewHolder(parent)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (delegates[holder.itemViewType] as Delegate<RecyclerView.ViewHolder>).onBindViewHolder(holder, getItem(position), position)
    }

    private object Diff : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

        @Suppress("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
