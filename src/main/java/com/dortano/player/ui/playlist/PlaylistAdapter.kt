package com.dortano.player.ui.playlist

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dortano.analytics.impressiontracking.ui.view.ImpressionTracker
import com.dortano.featureflags.FeatureFlags
import com.dortano.ui.labels.Labels
import com.dortano.player.ui.playlist.databinding.PlaylistCarouselItemBinding

/**
 * The playlist carousel's items, one a page: each its title over a thumbnail area, the player put
 * into the item playing ([attachPlayer]); the last item offers to play the playlist again
 * ([onRestart]). [itemDataLabelKey] is the label of an item's details (title, place, count, length).
 */
class PlaylistAdapter(
    private val itemDataLabelKey: String,
    private val onRestart: () -> Unit,
    private val recyclerView: RecyclerView,
    private val labels: Labels,
    private val configuration: Configuration,
    private val featureFlags: FeatureFlags,
    private val impressionTracker: ImpressionTracker,
) : RecyclerView.Adapter<PlaylistAdapter.ViewHolder>() {

    private var items: List<PlaylistItem> = emptyList()

    fun setItems(items: List<PlaylistItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun getItem(index: Int): PlaylistItem? = items.getOrNull(index)

    fun getMetadata(index: Int): PlaylistItemMetadata? = items.getOrNull(index)?.let { item ->
        val metadata = item.sessionItem.videoMetadata
        PlaylistItemMetadata(
            title = metadata.title,
            itemTitle = metadata.title,
            position = index + 1,
            totalClips = items.size,
            duration = metadata.duration.takeIf { it > 0 },
        )
    }

    fun getViewHolderAt(index: Int): ViewHolder? = recyclerView.findViewHolderForAdapterPosition(index) as? ViewHolder

    fun refreshItem(index: Int) {
        if (index in items.indices) notifyItemChanged(index)
    }

    /** Puts [player] into item [index]'s player area (taken from wherever it was). */
    fun attachPlayer(player: View, index: Int) {
        (player.parent as? ViewGroup)?.removeView(player)
        getViewHolderAt(index)?.binding?.playerContainer?.addView(player, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /** The carousel was scaled down: every item shows its details again. */
    fun onScaledDown() {
        for (index in items.indices) getViewHolderAt(index)?.showDetails()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(PlaylistCarouselItemBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val metadata = getMetadata(position) ?: return
        holder.binding.txtTitle.text = metadata.title.orEmpty()
        holder.binding.txtDetails.text = labels.getString(
            itemDataLabelKey,
            "TITLE" to metadata.title.orEmpty(),
            "POSITION" to metadata.position.toString(),
            "TOTALCLIPS" to metadata.totalClips.toString(),
            "DURATION" to (metadata.duration?.let { formatDuration(it) } ?: ""),
        )
        holder.binding.btnRestart.isVisible = position == items.lastIndex && items.size > 1
        holder.binding.btnRestart.setOnClickListener { onRestart() }
        impressionTracker.track(holder.binding.root, PAGE_NAME, items[position].sessionItem.videoMetadata.contentId, position)
        holder.reset()
    }

    class ViewHolder(val binding: PlaylistCarouselItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /** Back to how an item first shows: its thumbnail and details, not selected. */
        fun reset() {
            binding.root.isSelected = false
            showThumbnail()
            showDetails()
        }

        fun onSelected() {
            binding.root.isSelected = true
        }

        fun onExpanded() = hideDetails()

        /** A pinch opens the item's details (pinching in) or closes them (pinching out). */
        fun onPinch(isZoomIn: Boolean) = if (isZoomIn) hideDetails() else showDetails()

        fun showThumbnail() {
            binding.thumbnail.isVisible = true
        }

        fun hideThumbnail() {
            binding.thumbnail.isVisible = false
        }

        fun showDetails() {
            binding.details.isVisible = true
        }

        fun hideDetails() {
            binding.details.isVisible = false
        }

        fun onScaleDown() = showDetails()

        fun onScaleUp() = hideDetails()

        /** The item's playback stopped: its player area is empty again. */
        fun onPlaybackStopped() {
            binding.playerContainer.removeAllViews()
            showThumbnail()
        }
    }

    private companion object {
        const val PAGE_NAME = "playlist"
    }
}

/** A length in milliseconds as minutes and seconds ("4:05"). */
fun formatDuration(durationMs: Long): String {
    val seconds = durationMs / 1000
    return "%d:%02d".format(seconds / 60, seconds % 60)
}
