package com.dortano.feature.channels.ui.views.selected

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dortano.analytics.impressiontracking.ui.view.ImpressionTracker
import com.dortano.feature.channels.ui.R
import com.dortano.feature.channels.ui.SelectedChannel
import com.dortano.feature.channels.ui.model.Channel
import com.dortano.feature.channels.ui.model.CollectionsCtaSetUiModel
import com.dortano.feature.channels.ui.model.ScheduleItem
import com.dortano.feature.channels.ui.views.selected.subscribe.SelectedChannelContainerSubscribeView
import cta.Cta

/**
 * The selected channel above the channel list: its name, the programme it shows, its offer
 * ([SelectedChannelContainerSubscribeView]: the programme and a subscribe button) when the offer
 * is the plan picker, and its schedule to pick another programme from.
 */
class SelectedChannelView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val channelName = TextView(context).apply { id = R.id.selected_channel_name }
    private val programmeTitle = TextView(context).apply { id = R.id.selected_channel_programme }
    private val subscribeButton = SelectedChannelContainerSubscribeView(context).apply { id = R.id.selected_channel_subscribe; isVisible = false }
    private val schedule = SelectedChannelScheduleRecyclerView(context, null)
    private val scheduleAdapter = ScheduleAdapter()

    private var channel: Channel? = null
    private var impressionTracker: ImpressionTracker? = null
    private var onChannelSelected: ((Channel) -> Unit)? = null
    private var onScheduleItemSelected: ((Channel, ScheduleItem) -> Unit)? = null
    private var onSubscribeClicked: ((Channel, CollectionsCtaSetUiModel.CtaType) -> Unit)? = null

    init {
        orientation = VERTICAL
        addView(channelName)
        addView(programmeTitle)
        addView(subscribeButton)
        addView(schedule, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        schedule.adapter = scheduleAdapter
        channelName.setOnClickListener { channel?.let { onChannelSelected?.invoke(it) } }
    }

    fun showChannel(selected: SelectedChannel) {
        channel = selected.channel
        channelName.text = selected.channel.name.orEmpty()
        programmeTitle.text = selected.details?.scheduleItem?.data?.title.orEmpty()
        val ctaType = selected.ctaSet?.ctaType
        subscribeButton.isVisible = ctaType is CollectionsCtaSetUiModel.CtaType.UpsellPlanPicker
        subscribeButton.updateChannel(selected, ctaType?.let { Cta(context.getString(R.string.channels_subscribe), Cta.Action(it)) })
        subscribeButton.setOnClick { action -> onSubscribeClicked?.invoke(selected.channel, action.ctaType) }
        scheduleAdapter.items = selected.channel.scheduleItems
        selected.details?.scheduleItem?.let { item -> selected.channel.scheduleItems.indexOf(item).takeIf { it >= 0 }?.let(schedule::scrollToPosition) }
        impressionTracker?.track(this, PAGE_NAME, selected.channel.id, 0)
    }

    fun setViewImpressionTracker(tracker: ImpressionTracker?) {
        impressionTracker = tracker
    }

    fun setOnChannelSelected(listener: (Channel) -> Unit) {
        onChannelSelected = listener
    }

    fun setOnChannelScheduleItemSelected(listener: (Channel, ScheduleItem) -> Unit) {
        onScheduleItemSelected = listener
    }

    fun setOnSubscribeClicked(listener: (Channel, CollectionsCtaSetUiModel.CtaType) -> Unit) {
        onSubscribeClicked = listener
    }

    private inner class ScheduleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<ScheduleItem> = emptyList()
            set(value) {
                if (field != value) {
                    field = value
                    notifyDataSetChanged()
                }
            }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                val padding = resources.getDimensionPixelSize(R.dimen.channels_row_padding)
                setPadding(padding, padding, padding, padding)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            (holder.itemView as TextView).text = item.data.title.orEmpty()
            holder.itemView.setOnClickListener { channel?.let { onScheduleItemSelected?.invoke(it, item) } }
        }
    }

    private companion object {
        const val PAGE_NAME = "channels.selected"
    }
}
