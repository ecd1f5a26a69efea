package com.dortano.backend.channelguide.dto

import com.dortano.backend.sections.dto.AiringType
import com.dortano.core.moshi.adapters.DurationSeconds
import com.dortano.core.moshi.adapters.InstantEpochSeconds
import com.selnelix.domain.common.ContentType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Duration
import java.time.Instant

/**
 * One item of a VOD playlist channel's schedule, timed like a linear schedule item.
 */
@JsonClass(generateAdapter = true)
internal data class VodChannelScheduleItemDto(
    @Json(name = "id")
    val id: String,
    @Json(name = "startTimeUTC")
    @InstantEpochSeconds
    val startTimeUtc: Instant,
    @Json(name = "durationSeconds")
    @DurationSeconds
    val duration: Duration,
    @Json(name = "data")
    val data: Data
) {

    /**
     * type, advisory, contentId, contentSegments and genreList are required.
     */
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "type") val type: ContentType,
        @Json(name = "title") val title: String?,
        @Json(name = "description") val description: String?,
        @Json(name = "advisory") val advisory: List<ChannelsRatingsAdvisoryDto>,
        @Json(name = "airingType") val airingType: AiringType?,
        @Json(name = "ageRating") val ageRating: ChannelScheduleItemDto.AgeRating?,
        @Json(name = "seasonNumber") val seasonNumber: Int?,
        @Json(name = "episodeNumber") val episodeNumber: Int?,
        @Json(name = "images") val images: Images?,
        @Json(name = "placementImages") val placementImages: List<ImageDto>?,
        @Json(name = "privacyRestrictions") val privacyRestrictions: List<String>?,
        @Json(name = "programmeImageUrlTemplate") val programmeImageUrlTemplate: String?,
        @Json(name = "contentId") val contentId: String,
        @Json(name = "providerVariantId") val providerVariantId: String?,
        @Json(name = "providerSeriesId") val providerSeriesId: String?,
        @Json(name = "seriesName") val seriesName: String?,
        @Json(name = "channel") val channel: Channel?,
        @Json(name = "contentSegments") val contentSegments: List<String>,
        @Json(name = "genreList") val genreList: List<Genre>,
        @Json(name = "programmeUuid") val programmeUuid: String?,
        @Json(name = "seriesId") val seriesId: String?,
        @Json(name = "seriesUuid") val seriesUuid: String?,
        @Json(name = "captioned") val captioned: Boolean?,
    ) {
        @JsonClass(generateAdapter = true)
        data class Channel(
            @Json(name = "name") val name: String?,
            @Json(name = "logo") val logo: ChannelLogoDto?,
            @Json(name = "logoStyle") val logoStyle: String?,
        )

        @JsonClass(generateAdapter = true)
        data class Genre(
            @Json(name = "genre") val genre: List<String>?,
            @Json(name = "subgenre") val subgenre: List<String>?,
        )

        @JsonClass(generateAdapter = true)
        data class Images(
            @Json(name = "landscape") val landscape: String?,
            @Json(name = "portrait") val portrait: String?,
            @Json(name = "midsize") val midsize: String?,
            @Json(name = "scene169") val scene169: String?,
            @Json(name = "scene34") val scene34: String?,
            @Json(name = "titleLogo") val titleLogo: String?,
        )
    }
}
