package com.dortano.backend.atom.dto

import com.dortano.backend.sections.dto.BadgingDto
import com.dortano.core.moshi.adapters.InstantEpochMillis
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

/**
 * The attributes of a series. createdDate is epoch milliseconds.
 */
@JsonClass(generateAdapter = true)
internal data class SeriesAttributesDto(
    @Json(name = "alternativeDate") val alternativeDate: List<AlternativeDateDto>?,
    @Json(name = "altSeo") val altSeo: String?,
    @Json(name = "audienceLevel") val audienceLevel: AudienceLevelDto?,
    @Json(name = "availableEpisodeCount") val availableEpisodeCount: Int?,
    @Json(name = "availableSeasonCount") val availableSeasonCount: Int?,
    @Json(name = "badging") val badging: BadgingDto?,
    @Json(name = "cast") val cast: List<String>?,
    @Json(name = "channel") val channel: ChannelDto?,
    @Json(name = "channelLogoHideInheritance") val channelLogoHideInheritance: String?,
    @Json(name = "channelLogoHideValue") val channelLogoHideValue: String?,
    @Json(name = "childNodeTypes") val childNodeTypes: List<String>?,
    @Json(name = "classification") val classification: List<String>?,
    @Json(name = "collectionPdp") val collectionPdp: String?,
    @Json(name = "contentSegments") val contentSegments: List<String>?,
    @InstantEpochMillis
    @Json(name = "createdDate") val createdDate: Instant?,
    @Json(name = "descLongSeo") val descLongSeo: String?,
    @Json(name = "descShortSeo") val descShortSeo: String?,
    @Json(name = "deviceAvailabilities") val deviceAvailabilities: List<DeviceAvailabilitiesDto>?,
    @Json(name = "deviceAvailability") val deviceAvailability: DeviceAvailabilityDto?,
    @Json(name = "facts") val facts: List<FactsDto>?,
    @Json(name = "fanCriticRating") val fanCriticRating: List<FanCriticRatingDto>?,
    @Json(name = "formats") val formats: Map<String, FormatDto>?,
    @Json(name = "genreList") val genreList: List<GenreListDto>?,
    @Json(name = "genres") val genres: List<String>?,
    @Json(name = "genreSeo") val genreSeo: List<String>?,
    @Json(name = "gracenoteSeriesId") val gracenoteSeriesId: String?,
    @Json(name = "images") val images: List<ImageDto>?,
    @Json(name = "marketingMessage") val marketingMessage: String?,
    @Json(name = "mediaTypes") val mediaTypes: List<MediaTypesDto>?,
    @Json(name = "merlinSeriesId") val merlinSeriesId: String?,
    @Json(name = "ottCertificate") val ottCertificate: String?,
    @Json(name = "pinned") val pinned: Boolean?,
    @Json(name = "placementTags") val placementTags: List<PlacementTagsDto>?,
    @Json(name = "promotedItem") val promotedItem: Boolean?,
    @Json(name = "providerSeriesId") val providerSeriesId: String,
    @Json(name = "renderHint") val renderHint: RenderHintDto?,
    @Json(name = "reverseOrder") val reverseOrder: Boolean?,
    @Json(name = "rightsOwner") val rightsOwner: String?,
    @Json(name = "sectionNavigation") val sectionNavigation: String?,
    @Json(name = "seriesUuid") val seriesUuid: String?,
    @Json(name = "shortDescription") val shortDescription: String?,
    @Json(name = "slug") val slug: String?,
    @Json(name = "smartCallToAction") val smartCallToAction: String?,
    @Json(name = "sortTitle") val sortTitle: String?,
    @Json(name = "synopsisBrief") val synopsisBrief: String?,
    @Json(name = "synopsisLong") val synopsisLong: String?,
    @Json(name = "synopsisShort") val synopsisShort: String?,
    @Json(name = "targetAudience") val targetAudience: TargetAudienceDto?,
    @Json(name = "title") val title: String?,
    @Json(name = "titleMedium") val titleMedium: String?,
    @Json(name = "titleMediumSeo") val titleMediumSeo: String?,
    @Json(name = "titleSeo") val titleSeo: String?,
    @Json(name = "unlockSlug") val unlockSlug: Boolean?,
    @Json(name = "upcoming") val upcoming: Boolean?,
    @Json(name = "isKidsContent") val isKidsContent: Boolean?,
)
