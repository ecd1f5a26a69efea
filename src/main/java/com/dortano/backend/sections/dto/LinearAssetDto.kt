package com.dortano.backend.sections.dto

import com.dortano.core.moshi.adapters.InstantEpochMillis
import com.selnelix.domain.common.ContentType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

/**
 * What a linear channel is showing now. id, type, genreList and images are required; startTimeEpoch is epoch milliseconds.
 */
@JsonClass(generateAdapter = true)
data class LinearAssetDto(
    @Json(name = "id") val id: String,
    @Json(name = "slug") val slug: String?,
    @Json(name = "type") val type: ContentType,
    @Json(name = "title") val title: String?,
    @Json(name = "sectionNavigation") val sectionNavigation: String?,
    @Json(name = "classification") val classification: String?,
    @Json(name = "genres") val genres: List<GenreDto>?,
    @Json(name = "genreList") val genreList: List<GenreListDto>,
    @Json(name = "formats") val formats: FormatsDto?,
    @Json(name = "images") val images: List<ImageDto>,
    @Json(name = "ottCertificate") val ottCertificate: String?,
    @Json(name = "synopsis") val synopsis: String?,
    @Json(name = "channel") val channel: ChannelDto?,
    @Json(name = "closedCaptioned") val closedCaptioned: Boolean?,
    @Json(name = "subtitled") val subtitled: Boolean?,
    @Json(name = "description") val description: String?,
    @Json(name = "duration") val duration: DurationDto?,
    @Json(name = "serviceKey") val serviceKey: String?,
    @Json(name = "editorialWarningText") val editorialWarningText: String?,
    @Json(name = "elapsedSeconds") val elapsedSeconds: Long?,
    @InstantEpochMillis
    @Json(name = "startTimeEpoch") val startTimeEpoch: Instant?,
    @Json(name = "programmeUuid") val programmeUuid: String?,
    @Json(name = "seriesUuid") val seriesUuid: String?,
    @Json(name = "audioDescription") val audioDescription: Boolean?,
    @Json(name = "eventId") val eventId: String?,
    @Json(name = "renderHint") val renderHint: RenderHintDto?,
    @Json(name = "ratingPercentage") val ratingPercentage: Float?,
    @Json(name = "seasonUuid") val seasonUuid: String?,
    @Json(name = "episodeNumber") val episodeNumber: Int?,
    @Json(name = "seasonNumber") val seasonNumber: Int?,
    @Json(name = "placementTags") val placementTags: List<PlacementTagsDto>?,
    @Json(name = "contentSegments") val contentSegments: List<String>?,
    @Json(name = "playbackMethod") val playbackMethod: PlaybackMethod?,
    @Json(name = "advisory") val advisory: AdvisoryDto?,
    @Json(name = "streamPosition") val streamPosition: Int?,
    @Json(name = "recommendations") val recommendations: List<RecommendationDto>?,
    @Json(name = "assetCampaign") val assetCampaign: AssetSponsorDto?,
    @Json(name = "collectionPdp") val collectionPdp: String?,
    @Json(name = "collections") val collections: List<GroupDto>?,
    @Json(name = "trailers") val trailers: List<ShortFormDto>?,
    @Json(name = "ageRating") val ageRating: AgeRatingDto?,
    @Json(name = "airingType") val airingType: AiringType?,
) : RecommendationDto
