package com.dortano.backend.sections.dto

import com.selnelix.domain.common.ContentType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A season with its episodes. id, type, genreList, images and providerSeriesId are required.
 */
@JsonClass(generateAdapter = true)
data class SeasonDto(
    @Json(name = "id") override val id: String,
    @Json(name = "type") override val type: ContentType,
    @Json(name = "title") val title: String?,
    @Json(name = "slug") override val slug: String?,
    @Json(name = "sectionNavigation") override val sectionNavigation: String?,
    @Json(name = "classification") val classification: String?,
    @Json(name = "genres") val genres: List<GenreDto>?,
    @Json(name = "genreList") val genreList: List<GenreListDto>,
    @Json(name = "images") val images: List<ImageDto>,
    @Json(name = "ottCertificate") val ottCertificate: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "synopsis") val synopsis: String?,
    @Json(name = "channel") val channel: ChannelDto?,
    @Json(name = "episodes") val episodes: List<EpisodeDto>?,
    @Json(name = "formats") val formats: FormatsDto?,
    @Json(name = "number") val number: Int?,
    @Json(name = "seasonId") val seasonId: String?,
    @Json(name = "seasonUuid") val seasonUuid: String?,
    @Json(name = "seriesId") val seriesId: String?,
    @Json(name = "providerSeriesId") val providerSeriesId: String,
    @Json(name = "providerSeasonId") val providerSeasonId: String?,
    @Json(name = "seriesName") val seriesName: String?,
    @Json(name = "renderHint") val renderHint: RenderHintDto?,
    @Json(name = "ratingPercentage") val ratingPercentage: Float?,
    @Json(name = "placementTags") val placementTags: List<PlacementTagsDto>?,
    @Json(name = "contentSegments") val contentSegments: List<String>?,
    @Json(name = "episodeCount") val episodeCount: Int?,
) : ContentItem
