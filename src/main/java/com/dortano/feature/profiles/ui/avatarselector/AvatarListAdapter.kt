package com.dortano.feature.profiles.ui.avatarselector

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import adapters.CombinedAdapter
import com.dortano.feature.profiles.ui.ProfileAvatarView

/**
 * The avatar selector's carousel list: one page per avatar (so an avatar's position is its page),
 * shown by [delegates]; the avatars' titles show while [isShowingTitles].
 */
class AvatarListAdapter(delegates: Array<out CombinedAdapter.Delegate<*>>) : CombinedAdapter(delegates) {

    private var showingTitles = true

    fun isShowingTitles(): Boolean = showingTitles

    fun setShowingTitles(showing: Boolean) {
        showingTitles = showing
    }

    fun itemAt(position: Int): Any? = currentList.getOrNull(position)

    fun toCarouselPosition(avatarPosition: Int): Int = avatarPosition

    fun toAvatarPosition(carouselPosition: Int): Int = carouselPosition

    /** Shows [items], then calls [onCommitted] once the list shows them. */
    fun submitItems(items: List<Any>, onCommitted: () -> Unit) = submitList(items) { onCommitted() }

    fun findAvatarView(holder: RecyclerView.ViewHolder?): ProfileAvatarView? =
        (holder as? AvatarCarouselAdapter.ViewHolder)?.avatar

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as? AvatarCarouselAdapter.ViewHolder)?.title?.isVisible = showingTitles
    }
}
