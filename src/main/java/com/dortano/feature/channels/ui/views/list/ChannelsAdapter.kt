package com.dortano.feature.channels.ui.views.list

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dortano.analytics.impressiontracking.ui.view.ImpressionTracker
import com.dortano.feature.channels.ui.R
import com.dortano.feature.channels.ui.model.Channel
import com.dortano.feature.channels.ui.model.ScheduleItem
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import formatter.SeriesFormatter
import java.time.Instant

/**
 * The channel list's rows: the channel's name and the programme on air; with [isChildItemVisible]
 * also the programmes after it, each of which can be picked. Clicks report the row's distance from
 * the list's top, so the list can bring the row up first.
 */
internal class ChannelsAdapter(
    private val seriesFormatter: SeriesFormatter,
    private val isChildItemVisible: Boolean,
    private val onChannelClick: (Channel, Int) -> Unit,
    private val onScheduleItemClick: (Channel, ScheduleItem, Int) -> Unit,
    private val labels: Labels,
) : RecyclerView.Adapter<ChannelsAdapter.ChannelViewHolder>() {

    private var channels: List<Channel> = emptyList()
    private var impressionTracker: ImpressionTracker? = null

    /** The rows are bound again even for the same channels: the programme on air follows the time now. */
    fun submitChannels(newChannels: List<Channel>) {
        channels = newChannels
        notifyDataSetChanged()
    }

    fun setViewImpressionTracker(tracker: ImpressionTracker?) {
        impressionTracker = tracker
    }

    override fun getItemCount(): Int = channels.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val padding = resources.getDimensionPixelSize(R.dimen.channels_row_padding)
            setPadding(padding, padding, padding, padding)
            isClickable = true
        }
        return ChannelViewHolder(row)
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        val channel = channels[position]
        holder.bind(channel)
        impressionTracker?.track(holder.itemView, PAGE_NAME, channel.id, position)
    }

    private fun titleOf(item: ScheduleItem): String =
        seriesFormatter.format(item.data.title, item.data.seasonNumber, item.data.episodeNumber)
            .ifEmpty { labels.getLabel(LabelKeys.noTitleFallback) }

    inner class ChannelViewHolder(private val row: LinearLayout) : RecyclerView.ViewHolder(row) {
        private val name = TextView(row.context).apply { id = R.id.channel_row_name }.also(row::addView)
        private val onAir = TextView(row.context).apply { id = R.id.channel_row_on_air }.also(row::addView)
        private val nextItems = LinearLayout(row.context).apply { orientation = LinearLayout.VERTICAL }.also(row::addView)

        fun bind(channel: Channel) {
            name.text = channel.name.orEmpty()
            val now = Instant.now()
            val current = channel.itemAt(now)
            onAir.text = current?.let(::titleOf).orEmpty()
            onAir.isVisible = current != null
            row.setOnClickListener { onChannelClick(channel, row.top) }
            nextItems.removeAllViews()
            nextItems.isVisible = isChildItemVisible
            if (isChildItemVisible) {
                channel.scheduleItems.filter { it.start.isAfter(now) }.take(NEXT_ITEMS).forEach { item ->
                    nextItems.addView(TextView(row.context).apply {
                        text = titleOf(item)
                        setOnClickListener { onScheduleItemClick(channel, item, row.top) }
                    })
                }
            }
        }
    }

    private companion object {
        const val PAGE_NAME = "channels"
        const val NEXT_ITEMS = 2
    }
}
