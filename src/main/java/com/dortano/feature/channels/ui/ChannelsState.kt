package com.dortano.feature.channels.ui

import com.dortano.feature.channels.ui.model.Channel
import com.dortano.feature.channels.ui.model.ChannelSection
import com.dortano.feature.channels.ui.model.CollectionsCtaSetUiModel
import com.dortano.feature.channels.ui.model.ScheduleItem
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** What the channels screen shows: the guide's channels, the one selected, loading and error. */
data class ChannelsState(
    val isLoading: Boolean = false,
    val channels: List<Channel> = emptyList(),
    /** The guide's sections, as the sections guide shows the channels. */
    val sections: List<ChannelSection> = emptyList(),
    val selectedChannel: SelectedChannel? = null,
    val error: ChannelsError? = null,
    /** The programmes on air at the last refresh (ids): one ending changes the state, so the list shows the next. */
    val onAirIds: List<String> = emptyList(),
)

/**
 * The channel in the screen's header and the programme it shows ([details]: the one on air, or the
 * one picked from its schedule; null when the channel has none).
 */
data class SelectedChannel(
    val channel: Channel,
    val details: Details?,
) {
    val ctaSet: CollectionsCtaSetUiModel? get() = channel.ctaSet

    /** The programme shown, as the subscribe view draws it: with the time it has left on air, and its start and end. */
    val currentItem: CurrentItem?
        get() = details?.let { details ->
            CurrentItem(details.scheduleItem.copy(data = details.scheduleItem.data.copy(remainingTime = details.remainingTime)), showTime(details.scheduleItem))
        }

    /** [isLive]: [scheduleItem] is on air now, for [remainingTime] more. */
    data class Details(val scheduleItem: ScheduleItem, val isLive: Boolean, val remainingTime: ScheduleItem.Data.RemainingTime? = null)

    /** [item] with [showTime]: when it is on ("18:00 - 18:30", local time). */
    data class CurrentItem(val item: ScheduleItem, val showTime: String)

    private companion object {
        val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.systemDefault())

        fun showTime(item: ScheduleItem) = "${TIME.format(item.start)} - ${TIME.format(item.end)}"
    }
}

/** Why the guide could not be shown: a message and the picture shown with it (light/dark theme). */
data class ChannelsError(val message: String, val image: Image) {
    data class Image(val light: String?, val dark: String?)
}

/** What the screen's player controls show. */
data class ControlsState(
    val isMuted: Boolean = true,
    val isFullscreen: Boolean = false,
    val isCastAvailable: Boolean = false,
)

sealed class ChannelsEvent {
    /** Regional channels need the device's rough location: ask for it once. */
    data object RequestLocationPermission : ChannelsEvent()
}

/** Where the channels screen goes on to. */
sealed interface ChannelsNavigationDestination {
    data class PlanPicker(val productId: String?, val offerId: String?) : ChannelsNavigationDestination
}
