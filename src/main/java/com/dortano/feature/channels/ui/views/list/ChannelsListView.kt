/*
 * A vertical list of channels and their schedule items, filled by setChannels, that reports taps
 * through two optional callbacks. Hilt injects the formatter, labels, device info and
 * configuration info, which the lazily created adapter reads when it is first built. The lazy
 * divider decoration is given the item count before each list is submitted. A tap first
 * smooth-scrolls the tapped row by its offset and only then invokes the matching callback.
 */
package com.dortano.feature.channels.ui.views.list

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortano.feature.channels.ui.model.ScheduleItem
import com.dortano.feature.channels.ui.model.Channel
import com.dortano.analytics.impressiontracking.ui.view.ImpressionTracker
import com.dortano.feature.channels.ui.R
import com.dortano.ui.labels.Labels
import dagger.hilt.android.AndroidEntryPoint
import com.dortano.core.info.ConfigurationChecks
import com.dortano.core.info.ConfigurationInfo
import com.dortano.core.info.DeviceInfo
import com.dortano.core.info.DeviceInfoUtils
import formatter.SeriesFormatter
import javax.inject.Inject
import scrolling.ScrollInterpolator

@AndroidEntryPoint(RecyclerView::class)
internal class ChannelsListView(context: Context, attrs: AttributeSet?) : Hilt_ChannelsListView(context, attrs) {
    @Inject lateinit var configurationInfo: ConfigurationInfo
    @Inject lateinit var deviceInfo: DeviceInfo
    @Inject lateinit var seriesFormatter: SeriesFormatter
    @Inject lateinit var labels: Labels

    var onChannelSelected: ((Channel) -> Unit)? = null
    var onChannelScheduleItemSelected: ((Channel, ScheduleItem) -> Unit)? = null

    /**
     * First accessed in setUpRecyclerView when not in edit mode; it reads the injected fields, so
     * they must be set by then.
     */
    private val channelsAdapter: ChannelsAdapter by lazy { createChannelsAdapter() }

    private val dividerItemDecoration: ChannelDividerDecoration by lazy { createDividerDecoration() }

    init {
        setUpRecyclerView()
    }

    private fun createChannelsAdapter() = ChannelsAdapter(
        seriesFormatter,
        isChildItemVisible = DeviceInfoUtils.isSupported(deviceInfo) && ConfigurationChecks.isSupported(configurationInfo),
        onChannelClick = ::onChannelClicked,
        onScheduleItemClick = ::onScheduleItemClicked,
        labels = labels
    ).apply {
        // Scroll state is restored only once the adapter has items, because channels arrive later
        // through setChannels.
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    private fun createDividerDecoration() = ChannelDividerDecoration(
        topDivider = ContextCompat.getDrawable(context, R.drawable.channels_divider_top)!!,
        bottomDivider = ContextCompat.getDrawable(context, R.drawable.channels_divider_bottom)!!
    )

    private fun setUpRecyclerView() {
        setHasFixedSize(true)
        setOverScrollMode(View.OVER_SCROLL_NEVER)
        layoutManager = LinearLayoutManager(context)
        addItemDecoration(dividerItemDecoration)
        // In the layout editor no adapter is set, so the lazy adapter and its injected
        // dependencies are never touched.
        if (!isInEditMode) {
            adapter = channelsAdapter
        }
    }

    private fun onChannelClicked(channel: Channel, offset: Int) {
        scrollToOffsetThen(offset) { onChannelSelected?.invoke(channel) }
    }

    private fun onScheduleItemClicked(channel: Channel, scheduleItem: ScheduleItem, offset: Int) {
        scrollToOffsetThen(offset) { onChannelScheduleItemSelected?.invoke(channel, scheduleItem) }
    }

    fun setChannels(channels: List<Channel>) {
        // The count is set before submitting so the decoration matches the new list; for example,
        // 3 channels give it 3.
        dividerItemDecoration.setItemCount(channels.size)
        channelsAdapter.submitChannels(channels)
    }

    fun setViewImpressionTracker(viewImpressionTracker: ImpressionTracker?) {
        channelsAdapter.setViewImpressionTracker(viewImpressionTracker)
    }

    // Runs the action once the scroll by the given offset starts settling.
    private fun scrollToOffsetThen(offset: Int, b: () -> Unit) {
        // A row already at the top does not scroll, so nothing would settle: the action runs now.
        if (offset == 0) return b()
        // A one-shot listener: it removes itself on the first SETTLING state, so the action runs
        // once for each tap.
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    removeOnScrollListener(this)
                    b()
                }
            }
        })
        // Scrolls vertically by offset over 500 ms with the shared interpolator; a negative offset
        // scrolls up.
        smoothScrollBy(0, offset, scrollInterpolator, 500)
    }

    companion object {
        /**
         * One interpolator shared by every instance of this view.
         */
        private val scrollInterpolator = ScrollInterpolator()
    }
}
