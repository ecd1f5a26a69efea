package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The info of a tile showing a Epg; atomId, type, images are required.
 */
@JsonClass(generateAdapter = true)
internal data class EpgDto(
    @Json(name = "id") override val atomId: String,
    @Json(name = "type") override val type: String,
    @Json(name = "boundId") val boundId: String?,
    @Json(name = "unboundId") val unboundId: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "slug") val slug: String?,
    @Json(name = "classification") val classification: String?,
    @Json(name = "genreList") val genreList: List<GenreListDto>?,
    @Json(name = "sectionNavigation") val sectionNavigation: String?,
    @Json(name = "images") val images: List<ImageDto>,
    @Json(name = "ottCertificate") val ottCertificate: String?,
    @Json(name = "synopsisShort") val synopsisShort: String?,
    @Json(name = "synopsisLong") val synopsisLong: String?,
    @Json(name = "channel") val channel: ChannelDto?,
    @Json(name = "duration") val duration: DurationDto?,
    @Json(name = "formats") val formats: FormatsDto?,
    @Json(name = "programmeUuid") val programmeUuid: String?,
    @Json(name = "seriesUuid") val seriesUuid: String?,
    @Json(name = "contentSegments") val contentSegments: List<String>?,
    @Json(name = "advisory") val advisory: List<AdvisoryDto>?,
    @Json(name = "badging") val badging: BadgingDto?,
    @Json(name = "serviceKey") val serviceKey: String?,
    @Json(name = "episodeNumber") val episodeNumber: Int?,
    @Json(name = "seasonNumber") val seasonNumber: Int?,
    @Json(name = "displayStartTime") val displayStartTime: Long?,
    @Json(name = "channelType") val channelType: String?,
    @Json(name = "ageRating") val ageRating: AgeRatingDto?,
) : BrowseItem
