/*
 * Compose-backed view that shows the subscribe panel for the selected channel's current item.
 * updateChannel and setOnClick write into Compose state, so each call makes Render run again with
 * the new values. Render draws nothing until a channel with a current item and a cta have been
 * set.
 */
package com.dortano.feature.channels.ui.views.selected.subscribe

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.dortano.feature.channels.ui.SelectedChannel
import com.dortano.ui.core.compose.BaseComposeView
import com.dortano.ui.labels.LabelKeys
import cta.Cta
import dagger.hilt.android.AndroidEntryPoint
import formatter.SeriesFormatter
import javax.inject.Inject

@AndroidEntryPoint(BaseComposeView::class)
class SelectedChannelContainerSubscribeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_SelectedChannelContainerSubscribeView(context, attrs, defStyleAttr) {

    @Inject lateinit var seriesFormatter: SeriesFormatter

    private var selectedChannelNullable: SelectedChannel? by mutableStateOf(null)
    private var cta: Cta? by mutableStateOf(null)
    /**
     * Starts as a no-op, so clicks that arrive before setOnClick are ignored.
     */
    private var onClickCallback: (Cta.Action) -> Unit by mutableStateOf({
        /* do nothing */
    })

    fun setOnClick(callback: (Cta.Action) -> Unit) {
        onClickCallback = callback
    }

    fun updateChannel(newSelectedChannel: SelectedChannel,  cta: Cta?) {
        selectedChannelNullable = newSelectedChannel
        this.cta = cta
    }

    @Composable
    override fun Render() {

        val selectedChannel = selectedChannelNullable ?: return
        val channelItem = selectedChannel.currentItem ?: return

        // A null or blank title shows the fallback label instead of going through formatTitle.
        val heading = if (channelItem.item.data.title.isNullOrBlank()) {
            com.dortano.ui.labels.LabelResources.labelResource(LabelKeys.noTitleFallback)
        } else {
            formatTitle(channelItem.item.data, seriesFormatter)
        }

        val channel = selectedChannel.channel.logo

        // The cta check sits in the argument list, so a missing cta skips SubscribeContent only
        // after the earlier arguments, including hasSubscriptionDetail, have been evaluated. A
        // missing logo just passes a null imageUrl, and a missing remaining time passes an empty
        // string.
        SubscribeContent(
            imageUrl = channel?.url,
            heading = heading,
            subHeading = channelItem.item.data.description,
            subscriptionDetail = hasSubscriptionDetail(channelItem),
            timeRemaining = channelItem.item.data.remainingTime?.text.orEmpty(),
            showTime = channelItem.showTime,
            onClickCallback = onClickCallback,
            cta = cta ?: return,
            testTag = selectedChannel.channel.name,
        )
    }
}
