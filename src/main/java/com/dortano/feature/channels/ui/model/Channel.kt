package com.dortano.feature.channels.ui.model

import java.time.Duration
import java.time.Instant

/**
 * A channel of the guide as the channels screen shows it: [Available] with the programmes of its
 * schedule, or [Unavailable] when the guide lists no programme for it.
 */
sealed class Channel {
    abstract val id: String
    abstract val name: String?
    abstract val logo: ChannelLogo?
    abstract val scheduleItems: List<ScheduleItem>

    /** The key the play server knows the channel's live stream by. */
    abstract val serviceKey: String

    /** What the CTAs of the channel's overlay offer (plan picker, sign in); null: none. */
    abstract val ctaSet: CollectionsCtaSetUiModel?

    data class Available(
        override val id: String,
        override val name: String?,
        override val logo: ChannelLogo?,
        override val scheduleItems: List<ScheduleItem>,
        override val ctaSet: CollectionsCtaSetUiModel?,
        override val serviceKey: String,
    ) : Channel()

    data class Unavailable(
        override val id: String,
        override val name: String?,
        override val logo: ChannelLogo?,
        override val ctaSet: CollectionsCtaSetUiModel?,
        override val serviceKey: String,
    ) : Channel() {
        override val scheduleItems: List<ScheduleItem> get() = emptyList()
    }

    /** The programme on air at [now], if any. */
    fun itemAt(now: Instant): ScheduleItem? = scheduleItems.firstOrNull { it.isOnAirAt(now) }
}

data class ChannelLogo(val url: String?)

/** A section of the guide ([code], shown as [name]) and its channels. */
data class ChannelSection(val code: String, val name: String, val channels: List<Channel>)

/** One programme of a channel's schedule, from [start] for [duration]. */
data class ScheduleItem(
    val id: String,
    val start: Instant,
    val duration: Duration,
    val data: Data,
) {
    val end: Instant get() = start + duration

    fun isOnAirAt(now: Instant): Boolean = !now.isBefore(start) && now.isBefore(end)

    data class Data(
        val title: String?,
        val description: String?,
        val seasonNumber: Int?,
        val episodeNumber: Int?,
        val imageUrl: String?,
        /** The time the programme has left on air, as the subscribe view shows it; null: not on air (or not worked out). */
        val remainingTime: RemainingTime? = null,
    ) {
        data class RemainingTime(val text: String)
    }
}
