package com.dortano.backend.sections.dto

import com.selnelix.domain.common.ContentType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A shortform asset (trailer, clip, ...). id, type, genreList and images are required.
 */
@JsonClass(generateAdapter = true)
data class ShortFormDto(
    @Json(name = "id") override val id: String,
    @Json(name = "slug") override val slug: String?,
    @Json(name = "type") override val type: ContentType,
    @Json(name = "title") val title: String?,
    @Json(name = "classification") val classification: String?,
    @Json(name = "genres") val genres: List<GenreDto>?,
    @Json(name = "genreList") val genreList: List<GenreListDto>,
    @Json(name = "description") val description: String?,
    @Json(name = "images") val images: List<ImageDto>,
    @Json(name = "synopsis") val synopsis: String?,
    @Json(name = "synopsisLong") val synopsisLong: String?,
    @Json(name = "ottCertificate") val ottCertificate: String?,
    @Json(name = "channel") val channel: ChannelDto?,
    @Json(name = "formats") val formats: FormatsDto?,
    @Json(name = "merlinAlternateId") val merlinAlternateId: String?,
    @Json(name = "freeWheelCreativeId") val freeWheelCreativeId: String?,
    @Json(name = "sectionNavigation") override val sectionNavigation: String?,
    @Json(name = "duration") val duration: DurationDto?,
    @Json(name = "programmeUuid") val programmeUuid: String?,
    @Json(name = "seriesUuid") val seriesUuid: String?,
    @Json(name = "runtime") val runtime: String?,
    @Json(name = "renderHint") val renderHint: RenderHintDto?,
    @Json(name = "ratingPercentage") val ratingPercentage: Float?,
    @Json(name = "providerVariantId") val providerVariantId: String = "",
    @Json(name = "placementTags") val placementTags: List<PlacementTagsDto>?,
    @Json(name = "contentSegments") val contentSegments: List<String>?,
    @Json(name = "closedCaptioned") val closedCaptioned: Boolean?,
    @Json(name = "subtitled") val subtitled: Boolean?,
    @Json(name = "editorialWarningText") val editorialWarningText: String?,
    @Json(name = "playbackMethod") val playbackMethod: PlaybackMethod?,
    @Json(name = "privacyRestrictions") val privacyRestrictions: List<String>?,
    @Json(name = "advisory") val advisory: List<AdvisoryDto>?,
    @Json(name = "ageRating") val ageRating: AgeRatingDto?,
    @Json(name = "audioDescribed") val audioDescribed: Boolean?,
    @Json(name = "streamPosition") val streamPosition: Int?,
    @Json(name = "meta") val meta: MetaDto?,
    @Json(name = "mainTitleInfo") val mainTitleInfo: List<MainTitleInfoDto>?,
    @Json(name = "fanCriticRatings") val fanCriticRatings: List<FanCriticRatingDto>?,
    @Json(name = "badging") val badging: BadgingDto?,
    @Json(name = "assetCampaign") val assetCampaign: AssetSponsorDto?,
    @Json(name = "ctaSets") val ctaSets: Map<String, CtaSetListDto>?,
    @Json(name = "ctasBucket") val ctasBucket: Map<String, CtaBucketDto>?,
) : ContentItem, RecommendationDto
