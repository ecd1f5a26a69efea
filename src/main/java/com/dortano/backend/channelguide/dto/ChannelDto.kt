package com.dortano.backend.channelguide.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A channel of the guide with its schedule: a linear channel or a VOD playlist channel. The lists
 * with defaults are empty when their key is absent; an explicit null is refused.
 */
internal sealed class ChannelDto {
    abstract val type: ChannelType
    abstract val id: String
    abstract val name: String?
    abstract val logo: ChannelLogoDto?
    abstract val logoStyle: String
    abstract val serviceKey: String
    abstract val advisory: List<ChannelsRatingsAdvisoryDto>
    abstract val privacyRestrictions: List<String>

    @JsonClass(generateAdapter = true)
    data class Linear(
        @Json(name = "type") override val type: ChannelType,
        @Json(name = "id") override val id: String,
        @Json(name = "name") override val name: String?,
        @Json(name = "logo") override val logo: ChannelLogoDto?,
        @Json(name = "logoStyle") override val logoStyle: String,
        @Json(name = "rank") val rank: Int?,
        @Json(name = "sectionNavigation") val sectionNavigation: String?,
        @Json(name = "scheduleItems") val scheduleItems: List<LinearChannelScheduleItemDto>,
        @Json(name = "serviceKey") override val serviceKey: String,
        @Json(name = "overlay") val overlay: ChannelOverlayDto?,
        @Json(name = "badging") val badging: BadgingDto?,
        @Json(name = "advisory") override val advisory: List<ChannelsRatingsAdvisoryDto> = emptyList(),
        @Json(name = "privacyRestrictions") override val privacyRestrictions: List<String> = emptyList(),
        @Json(name = "classification") val classification: List<String> = emptyList(),
        @Json(name = "epgNumber") val epgNumber: Int?,
        @Json(name = "contentSegments") val contentSegments: List<String> = emptyList(),
    ) : ChannelDto()

    @JsonClass(generateAdapter = true)
    data class Vod(
        @Json(name = "type") override val type: ChannelType,
        @Json(name = "id") override val id: String,
        @Json(name = "name") override val name: String?,
        @Json(name = "logo") override val logo: ChannelLogoDto?,
        @Json(name = "logoStyle") override val logoStyle: String,
        @Json(name = "rank") val rank: Int?,
        @Json(name = "sectionNavigation") val sectionNavigation: String?,
        @Json(name = "scheduleItems") val scheduleItems: List<VodChannelScheduleItemDto>,
        @Json(name = "serviceKey") override val serviceKey: String,
        @Json(name = "advisory") override val advisory: List<ChannelsRatingsAdvisoryDto> = emptyList(),
        @Json(name = "privacyRestrictions") override val privacyRestrictions: List<String> = emptyList(),
        @Json(name = "classification") val classification: List<String> = emptyList(),
        @Json(name = "overlay") val overlay: ChannelOverlayDto?,
        @Json(name = "badging") val badging: BadgingDto?,
    ) : ChannelDto()
}
