package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The info of a tile showing a Programme; atomId, type, imagesProgrammeDto and the provider ids are required.
 */
@JsonClass(generateAdapter = true)
internal data class ProgrammeDto(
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
    @Json(name = "duration") val duration: DurationDto?,
    @Json(name = "formats") val formats: FormatsDto?,
    @Json(name = "programmeUuid") val programmeUuid: String?,
    @Json(name = "seriesUuid") val seriesUuid: String?,
    @Json(name = "providerVariantId") val providerVariantId: String,
    @Json(name = "placementTags") val placementTags: List<PlacementTagsDto>?,
    @Json(name = "contentSegments") val contentSegments: List<String>?,
    @Json(name = "privacyRestrictions") val privacyRestrictions: List<String>?,
    @Json(name = "advisory") val advisory: List<AdvisoryDto>?,
    @Json(name = "ageRating") val ageRating: AgeRatingDto?,
    @Json(name = "badging") val badging: BadgingDto?,
    @Json(name = "isKidsContent") val isKidsContent: Boolean?,
    @Json(name = "runtime") val runtime: String?,
    @Json(name = "alternativeDate") val alternativeDate: List<AlternativeDateDto>?,
    @Json(name = "providerId") val providerId: String?,
    @Json(name = "year") val year: Int?,
    @Json(name = "fanCriticRatings") val fanCriticRatings: List<FanCriticRatingDto>?,
    @Json(name = "trailers") val trailers: List<ShortFormDto>?,
    @Json(name = "upcoming") val upcoming: Boolean?,
    @Json(name = "assetCampaign") val assetCampaign: AssetSponsorDto?,
    @Json(name = "boundId") val boundId: String?,
    @Json(name = "unboundId") val unboundId: String?,
    @Json(name = "facts") val facts: List<FactsDto>?,
) : BrowseItem
