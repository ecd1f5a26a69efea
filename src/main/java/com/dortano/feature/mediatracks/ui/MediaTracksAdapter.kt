package com.dortano.feature.mediatracks.ui

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import tracks.Track

/** A row of tracks: each its name (the fallback label when it has none), the one playing selected; a click picks it. */
internal class MediaTracksAdapter(
    private val labels: Labels,
    private val onTrackClick: (Track) -> Unit,
    private val onSeeMoreClick: () -> Unit,
) : RecyclerView.Adapter<MediaTracksAdapter.ViewHolder>() {

    private var items: List<Track> = emptyList()

    fun setItems(tracks: List<Track>) {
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
        val track = items[position]
        holder.name.text = track.name.ifEmpty { labels[LabelKeys.TRACK_NAME_FALLBACK] }
        holder.name.isSelected = track.isSelected
        holder.name.setOnClickListener { onTrackClick(track) }
    }

    class ViewHolder(val name: TextView) : RecyclerView.ViewHolder(name)
}
