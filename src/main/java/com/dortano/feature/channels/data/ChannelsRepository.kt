package com.dortano.feature.channels.data

import com.dortano.backend.channelguide.dto.ChannelDto
import com.dortano.backend.channelguide.dto.GetChannelGuideResponse
import com.dortano.backend.channelguide.dto.LinearChannelScheduleItemDto
import com.dortano.backend.channelguide.dto.VodChannelScheduleItemDto
import com.dortano.configs.Configs
import com.dortano.core.network.BackendApi
import com.dortano.feature.channels.ui.model.Channel
import com.dortano.feature.channels.ui.model.ChannelSection
import com.dortano.feature.channels.ui.model.ChannelLogo
import com.dortano.feature.channels.ui.model.CollectionsCtaSetUiModel
import com.dortano.feature.channels.ui.model.ScheduleItem
import java.time.Clock
import java.time.Duration
import javax.inject.Inject

/**
 * The channel guide from the backend (GET the configured `backend.channelGuide.getChannelGuide`
 * url, "channel-guide" when none is set) from now on for `channelGuideHoursOffset` hours (or 24),
 * as the screen's [Channel]s in the guide's order with the guide's sections. A failed call throws
 * [java.io.IOException].
 */
class ChannelsRepository @Inject constructor(
    private val api: BackendApi,
    private val configs: Configs,
) {
    internal var clock: Clock = Clock.systemUTC()

    /** The guide's channels and its sections (each with the channels it names, in its order). */
    data class Guide(val channels: List<Channel>, val sections: List<ChannelSection>)

    suspend fun channels(): Guide {
        val configurations = configs.get()
        val path = configurations.backend?.channelGuide?.getChannelGuide?.url?.takeIf { it.isNotBlank() }?.trimStart('/')
            ?: DEFAULT_PATH
        val hours = configurations.channelGuideHoursOffset.takeIf { it > 0 } ?: DEFAULT_HOURS
        val start = clock.instant()
        val end = start + Duration.ofHours(hours.toLong())
        val response = api.get(
            path,
            GetChannelGuideResponse::class.java,
            mapOf("startTime" to start.epochSecond.toString(), "endTime" to end.epochSecond.toString()),
        )
        val channels = response.channels.map { it.toChannel(response.renderHint?.ctaSet) }
        val byId = channels.associateBy { it.id }
        return Guide(channels, response.sections.map { section -> ChannelSection(section.code, section.name, section.channels.mapNotNull(byId::get)) })
    }

    private fun ChannelDto.toChannel(ctaSetName: String?): Channel {
        val items = when (this) {
            is ChannelDto.Linear -> scheduleItems.map { it.toScheduleItem() }
            is ChannelDto.Vod -> scheduleItems.map { it.toScheduleItem() }
        }
        val overlay = when (this) {
            is ChannelDto.Linear -> overlay
            is ChannelDto.Vod -> overlay
        }
        val cta = overlay?.let { o ->
            val codes = (ctaSetName?.let { o.ctaSets?.get(it) } ?: o.ctaSets?.values?.firstOrNull())?.ctas.orEmpty()
            codes.firstNotNullOfOrNull { code ->
                o.ctasBucket?.get(code.code)?.behaviour?.let { CollectionsCtaSetUiModel.CtaType.of(it.action, it.id, it.uuid) }
            }
        }?.let { CollectionsCtaSetUiModel(it) }
        val logo = logo?.let { ChannelLogo(it.default ?: it.light ?: it.dark) }
        return if (items.isEmpty()) {
            Channel.Unavailable(id, name, logo, cta, serviceKey)
        } else {
            Channel.Available(id, name, logo, items, cta, serviceKey)
        }
    }

    private fun LinearChannelScheduleItemDto.toScheduleItem() = ScheduleItem(
        id, startTimeUtc, duration,
        ScheduleItem.Data(data.title, data.description, data.seasonNumber, data.episodeNumber, data.images?.sixteenByNine),
    )

    private fun VodChannelScheduleItemDto.toScheduleItem() = ScheduleItem(
        id, startTimeUtc, duration,
        ScheduleItem.Data(data.title, data.description, data.seasonNumber, data.episodeNumber, data.images?.landscape),
    )

    private companion object {
        const val DEFAULT_PATH = "channel-guide"
        const val DEFAULT_HOURS = 24
    }
}
