package com.dortano.legacy.monolith.pdp

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.selnelix.domain.pdp.entity.CollectionsTabType

/** The pages of a details page's collections area: one tab each, in the order given. */
class CollectionsTabs(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    /** A tab: its [type], the [title] its tab shows and the [fragment] of its page. */
    data class CollectionsTab(val type: CollectionsTabType, val title: String, val fragment: Fragment)

    private var tabs: List<CollectionsTab> = emptyList()

    fun setTabs(tabs: List<CollectionsTab>) {
        if (tabs == this.tabs) return
        this.tabs = tabs
        notifyDataSetChanged()
    }

    /** Whether [tab] is not shown yet as it is (a new tab, or one whose title changed). */
    fun shouldUpdate(tab: CollectionsTab): Boolean = tab !in tabs

    fun getTabType(position: Int): CollectionsTabType? = tabs.getOrNull(position)?.type

    fun getTitle(position: Int): String? = tabs.getOrNull(position)?.title

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment = tabs[position].fragment

    override fun getItemId(position: Int): Long = tabs[position].type.ordinal.toLong()

    override fun containsItem(itemId: Long): Boolean = tabs.any { it.type.ordinal.toLong() == itemId }
}
