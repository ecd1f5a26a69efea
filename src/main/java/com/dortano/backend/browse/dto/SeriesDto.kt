/*
 * Holds one series entry of browse data as decoded from JSON, and exposes it through BrowseItem
 * via atomId and type. Each constructor property is bound to the JSON key named in its Json
 * annotation, so the Kotlin name can differ from the key: atomId reads "id". Nested objects and
 * lists are decoded by the adapters of their own DTO types.
 */
package com.dortano.backend.browse.dto

import com.dortano.backend.browse.dto.BrowseItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi uses a generated adapter for this class. Decoding fails if id,
 * type, images or providerSeriesId is missing or null, because those properties are non-null and
 * have no defaults. Absent nullable fields simply become null.
 */
@JsonClass(generateAdapter = true)
internal data class SeriesDto(
    @Json(name = "id") override val atomId: String,
    @Json(name = "type") override val type: String,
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
    @Json(name = "formats") val formats: FormatsDto?,
    @Json(name = "seriesUuid") val seriesUuid: String?,
    @Json(name = "placementTags") val placementTags: List<PlacementTagsDto>?,
    @Json(name = "contentSegments") val contentSegments: List<String>?,
    @Json(name = "ageRating") val ageRating: AgeRatingDto?,
    @Json(name = "badging") val badging: BadgingDto?,
    @Json(name = "isKidsContent") val isKidsContent: Boolean?,
    @Json(name = "timestamp") val timestamp: Long?,
    @Json(name = "alternativeDate") val alternativeDate: List<AlternativeDateDto>?,
    @Json(name = "fanCriticRatings") val fanCriticRatings: List<FanCriticRatingDto>?,
    @Json(name = "trailers") val trailers: List<ShortFormDto>?,
    @Json(name = "upcoming") val upcoming: Boolean?,
    @Json(name = "smartCallToAction") val smartCallToAction: String?,
    @Json(name = "seasonCount") val seasonCount: Int?,
    @Json(name = "providerSeriesId") val providerSeriesId: String,
    @Json(name = "assetCampaign") val assetCampaign: AssetSponsorDto?,
    @Json(name = "boundId") val boundId: String?,
    @Json(name = "unboundId") val unboundId: String?,
    @Json(name = "facts") val facts: List<FactsDto>?,
) : BrowseItem
