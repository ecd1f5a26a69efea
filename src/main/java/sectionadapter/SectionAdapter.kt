package sectionadapter

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** An item of a [SectionAdapter]; [id] names the item across lists. */
interface SectionItem {
    val id: Int
}

/**
 * Shows the items of [itemClass] in a [SectionAdapter]: makes their views and binds them. A
 * section may keep what the user typed across a rebuilt view ([onSaveInstanceState]).
 */
abstract class Section<T : SectionItem>(private val itemClass: Class<T>) {

    fun handles(item: SectionItem): Boolean = itemClass.isInstance(item)

    abstract fun createView(parent: ViewGroup): View

    abstract fun bind(view: View, item: T)

    @Suppress("UNCHECKED_CAST")
    internal fun bindItem(view: View, item: SectionItem) = bind(view, item as T)

    open fun onSaveInstanceState(bundle: Bundle) = Unit

    open fun onRestoreInstanceState(bundle: Bundle) = Unit
}

/**
 * A list made of [sections]: each item is shown by the first section that handles it.
 */
class SectionAdapter(private vararg val sections: Section<*>) :
    ListAdapter<SectionItem, SectionAdapter.ViewHolder>(DIFF) {

    class ViewHolder(view: View, val section: Section<*>) : RecyclerView.ViewHolder(view)

    fun submit(items: List<SectionItem>) = submitList(items)

    override fun getItemViewType(position: Int): Int = sectionIndex(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        sections[viewType].let { ViewHolder(it.createView(parent), it) }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.section.bindItem(holder.itemView, getItem(position))

    fun onSaveInstanceState(bundle: Bundle) = sections.forEach { it.onSaveInstanceState(bundle) }

    fun onRestoreInstanceState(bundle: Bundle) = sections.forEach { it.onRestoreInstanceState(bundle) }

    private fun sectionIndex(item: SectionItem): Int =
        sections.indexOfFirst { it.handles(item) }.also { check(it >= 0) { "no section shows $item" } }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<SectionItem>() {
            override fun areItemsTheSame(oldItem: SectionItem, newItem: SectionItem) = oldItem.id == newItem.id

            @Suppress("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: SectionItem, newItem: SectionItem) = oldItem == newItem
        }
    }
}
