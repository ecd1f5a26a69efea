package com.dortano.backend.atom.dto

import com.dortano.core.moshi.adapters.InstantEpochMillis
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

/**
 * The attributes of a shortform asset. createdDate is epoch milliseconds.
 */
@JsonClass(generateAdapter = true)
internal data class ShortFormAttributesDto(
    @Json(name = "advisory") val advisory: List<AdvisoryDto>?,
    @Json(name = "audioDescribed") val audioDescribed: Boolean?,
    @Json(name = "cast") val cast: List<String>?,
    @Json(name = "channel") val channel: ChannelDto?,
    @Json(name = "childNodeTypes") val childNodeTypes: List<String>?,
    @Json(name = "classification") val classification: List<String>?,
    @Json(name = "closedCaptioned") val closedCaptioned: Boolean?,
    @Json(name = "contentSegments") val contentSegments: List<String>?,
    @InstantEpochMillis
    @Json(name = "createdDate") val createdDate: Instant?,
    @Json(name = "deviceAvailabilities") val deviceAvailabilities: List<DeviceAvailabilitiesDto>?,
    @Json(name = "deviceAvailability") val deviceAvailability: DeviceAvailabilityDto?,
    @Json(name = "durationMilliseconds") val durationMilliseconds: Long?,
    @Json(name = "durationMinutes") val durationMinutes: Long?,
    @Json(name = "durationSeconds") val durationSeconds: Long?,
    @Json(name = "fanCriticRating") val fanCriticRating: List<FanCriticRatingDto>?,
    @Json(name = "formats") val formats: Map<String, FormatDto>?,
    @Json(name = "genreList") val genreList: List<GenreListDto>?,
    @Json(name = "genres") val genres: List<String>?,
    @Json(name = "images") val images: List<ImageDto>?,
    @Json(name = "mainTitleInfo") val mainTitleInfo: List<MainTitleInfoDto>?,
    @Json(name = "merlinAlternateId") val merlinAlternateId: String?,
    @Json(name = "merlinId") val merlinId: String?,
    @Json(name = "ottCertificate") val ottCertificate: String?,
    @Json(name = "pdpCollections") val pdpCollections: String?,
    @Json(name = "pinned") val pinned: Boolean?,
    @Json(name = "autoplay") val autoplay: Boolean?,
    @Json(name = "placementTags") val placementTags: List<PlacementTagsDto>?,
    @Json(name = "privacyRestrictions") val privacyRestrictions: List<String>?,
    @Json(name = "programmeUuid") val programmeUuid: String?,
    @Json(name = "promotedItem") val promotedItem: Boolean?,
    @Json(name = "providerId") val providerId: String?,
    @Json(name = "providerVariantId") val providerVariantId: String?,
    @Json(name = "renderHint") val renderHint: RenderHintDto?,
    @Json(name = "runtime") val runtime: String?,
    @Json(name = "seriesUuid") val seriesUuid: String?,
    @Json(name = "slug") val slug: String?,
    @Json(name = "synopsisLong") val synopsisLong: String?,
    @Json(name = "synopsisShort") val synopsisShort: String?,
    @Json(name = "targetAudience") val targetAudience: TargetAudienceDto?,
    @Json(name = "title") val title: String?,
    @Json(name = "titleMedium") val titleMedium: String?,
    @Json(name = "titleSeo") val titleSeo: String?,
    @Json(name = "uriid") val uriid: String?,
    @Json(name = "isKidsContent") val isKidsContent: Boolean?,
)
