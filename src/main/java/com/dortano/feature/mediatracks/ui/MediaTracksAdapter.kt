package com.dortano.feature.mediatracks.ui

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import tracks.Track

/**
 * A row of tracks: each its name (the fallback label when it has none), the one playing selected; a click picks it.
 * Its "see more" shows the rest of the row.
 */
internal class MediaTracksAdapter(
    private val labels: Labels,
    private val onTrackClick: (Track) -> Unit,
    private val onSeeMoreClick: () -> Unit,
) : RecyclerView.Adapter<MediaTracksAdapter.ViewHolder>() {

    private var items: List<MediaTracksItem> = emptyList()

    fun setItems(tracks: List<MediaTracksItem>) {
        if (tracks == items) return
        items = tracks
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        TextView(parent.context).apply {
            setTextColor(Color.WHITE)
            val padding = (12 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        },
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (val item = items[position]) {
            is MediaTracksItem.TrackItem -> {
                val track = item.track
                holder.name.text = track.name.ifEmpty { labels[LabelKeys.TRACK_NAME_FALLBACK] }
                holder.name.isSelected = track.isSelected
                holder.name.setOnClickListener { onTrackClick(track) }
            }
            MediaTracksItem.SeeMore -> {
                holder.name.text = labels[LabelKeys.TRACKS_SEE_MORE]
                holder.name.isSelected = false
                holder.name.setOnClickListener { onSeeMoreClick() }
            }
        }
    }

    class ViewHolder(val name: TextView) : RecyclerView.ViewHolder(name)
}
