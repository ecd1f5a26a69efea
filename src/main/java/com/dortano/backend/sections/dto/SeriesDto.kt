package com.dortano.backend.sections.dto

import com.selnelix.domain.common.ContentType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A series with its seasons. id, type, genreList, images and providerSeriesId are required.
 */
@JsonClass(generateAdapter = true)
data class SeriesDto(
    @Json(name = "id") override val id: String,
    @Json(name = "type") override val type: ContentType,
    @Json(name = "title") val title: String?,
    @Json(name = "slug") override val slug: String?,
    @Json(name = "smartCallToAction") val smartCallToAction: String?,
    @Json(name = "sectionNavigation") override val sectionNavigation: String?,
    @Json(name = "classification") val classification: String?,
    @Json(name = "genres") val genres: List<GenreDto>?,
    @Json(name = "genreList") val genreList: List<GenreListDto>,
    @Json(name = "images") val images: List<ImageDto>,
    @Json(name = "ottCertificate") val ottCertificate: String?,
    @Json(name = "collectionPdp") val collectionPdp: String?,
    @Json(name = "collections") val collections: List<GroupDto>?,
    @Json(name = "description") val description: String?,
    @Json(name = "synopsis") val synopsis: String?,
    @Json(name = "synopsisLong") val synopsisLong: String?,
    @Json(name = "synopsisShort") val synopsisShort: String?,
    @Json(name = "channel") val channel: ChannelDto?,
    @Json(name = "episodeCount") val episodeCount: Int?,
    @Json(name = "formats") val formats: FormatsDto?,
    @Json(name = "seasonCount") val seasonCount: Int?,
    @Json(name = "seasons") val seasons: List<SeasonDto>?,
    @Json(name = "seriesUuid") val seriesUuid: String?,
    @Json(name = "recommendations") val recommendations: List<RecommendationDto>?,
    @Json(name = "latest") val latest: List<EpisodeDto>?,
    @Json(name = "renderHint") val renderHint: RenderHintDto?,
    @Json(name = "ratingPercentage") val ratingPercentage: Float?,
    @Json(name = "placementTags") val placementTags: List<PlacementTagsDto>?,
    @Json(name = "contentSegments") val contentSegments: List<String>?,
    @Json(name = "fanCriticRatings") val fanCriticRatings: List<FanCriticRatingDto>?,
    @Json(name = "providerSeriesId") val providerSeriesId: String,
    @Json(name = "trailers") val trailers: List<ShortFormDto>?,
    @Json(name = "alternativeDate") val alternativeDate: List<AlternativeDateDto>?,
    @Json(name = "badging") val badging: BadgingDto?,
    @Json(name = "upcoming") val upcoming: Boolean?,
    @Json(name = "isKidsContent") val isKidsContent: Boolean?,
    @Json(name = "firstEpisodes") val firstEpisodes: List<EpisodeDto>?,
    @Json(name = "freeEpisodes") val freeEpisodes: List<EpisodeDto>?,
    @Json(name = "freeEpisodesCount") val freeEpisodesCount: Int?,
    @Json(name = "meta") val meta: MetaDto?,
    @Json(name = "cast") val cast: List<String>?,
    @Json(name = "reverseOrder") val reverseOrder: Boolean?,
    @Json(name = "gracenoteSeriesId") val gracenoteSeriesId: String?,
    @Json(name = "marketingMessage") val marketingMessage: String?,
    @Json(name = "ageRating") val ageRating: AgeRatingDto?,
    @Json(name = "assetCampaign") val assetCampaign: AssetSponsorDto?,
    @Json(name = "ctaSets") val ctaSets: Map<String, CtaSetListDto>?,
    @Json(name = "ctasBucket") val ctasBucket: Map<String, CtaBucketDto>?,
    @Json(name = "facts") val facts: List<FactsDto>?,
) : ContentItem, RecommendationDto
