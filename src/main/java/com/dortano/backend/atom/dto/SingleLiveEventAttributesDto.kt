package com.dortano.backend.atom.dto

import com.dortano.backend.sections.dto.BadgingDto
import com.dortano.core.moshi.adapters.DurationMillis
import com.dortano.core.moshi.adapters.DurationMinutes
import com.dortano.core.moshi.adapters.DurationSeconds
import com.dortano.core.moshi.adapters.InstantEpochMillis
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Duration
import java.time.Instant

/**
 * The attributes of a single live event. createdDate is epoch milliseconds; each duration field has its unit in its name.
 */
@JsonClass(generateAdapter = true)
internal data class SingleLiveEventAttributesDto(
    @Json(name = "advisory") val advisory: List<AdvisoryDto>?,
    @Json(name = "airingType") val airingType: String?,
    @Json(name = "audioDescribed") val audioDescribed: Boolean?,
    @Json(name = "badging") val badging: BadgingDto?,
    @Json(name = "cast") val cast: List<String>?,
    @Json(name = "channel") val channel: ChannelDto?,
    @Json(name = "childNodeTypes") val childNodeTypes: List<String>?,
    @Json(name = "classification") val classification: List<String>?,
    @Json(name = "closedCaptioned") val closedCaptioned: Boolean?,
    @Json(name = "collectionPdp") val collectionPdp: String?,
    @Json(name = "contentSegments") val contentSegments: List<String>?,
    @InstantEpochMillis
    @Json(name = "createdDate") val createdDate: Instant?,
    @Json(name = "deviceAvailabilities") val deviceAvailabilities: List<DeviceAvailabilitiesDto>?,
    @Json(name = "deviceAvailability") val deviceAvailability: DeviceAvailabilityDto?,
    @Json(name = "director") val director: List<String>?,
    @DurationMillis
    @Json(name = "durationMilliseconds") val durationMilliseconds: Duration?,
    @DurationMinutes
    @Json(name = "durationMinutes") val durationMinutes: Duration?,
    @DurationSeconds
    @Json(name = "durationSeconds") val durationSeconds: Duration?,
    @Json(name = "displayStartTime") val displayStartTime: Long?,
    @Json(name = "episodeNameLong") val episodeNameLong: String?,
    @Json(name = "eventIds") val eventIds: List<String>?,
    @Json(name = "eventLinks") val eventLinks: List<EventLinksDto>?,
    @Json(name = "exploreEnabled") val exploreEnabled: Boolean?,
    @Json(name = "facts") val facts: List<FactsDto>?,
    @Json(name = "fanCriticRating") val fanCriticRating: List<FanCriticRatingDto>?,
    @Json(name = "formats") val formats: Map<String, FormatDto>?,
    @Json(name = "genreList") val genreList: List<GenreListDto>?,
    @Json(name = "genres") val genres: List<String>?,
    @Json(name = "gracenoteId") val gracenoteId: String?,
    @Json(name = "images") val images: List<ImageDto>?,
    @Json(name = "league") val league: String?,
    @Json(name = "merlinAlternateId") val merlinAlternateId: String?,
    @Json(name = "merlinId") val merlinId: String?,
    @Json(name = "ottCertificate") val ottCertificate: String?,
    @Json(name = "pinned") val pinned: Boolean?,
    @Json(name = "placementTags") val placementTags: List<PlacementTagsDto>?,
    @Json(name = "privacyRestrictions") val privacyRestrictions: List<String>?,
    @Json(name = "producer") val producer: List<String>?,
    @Json(name = "programmeUuid") val programmeUuid: String?,
    @Json(name = "promotedItem") val promotedItem: Boolean?,
    @Json(name = "providerId") val providerId: String?,
    @Json(name = "providerName") val providerName: String?,
    @Json(name = "providerVariantId") val providerVariantId: String?,
    @Json(name = "runtime") val runtime: String?,
    @Json(name = "sectionNavigation") val sectionNavigation: String?,
    @Json(name = "slug") val slug: String?,
    @Json(name = "sortTitle") val sortTitle: String?,
    @Json(name = "subtitled") val subtitled: Boolean?,
    @Json(name = "synopsis") val synopsis: String?,
    @Json(name = "synopsisBrief") val synopsisBrief: String?,
    @Json(name = "synopsisLong") val synopsisLong: String?,
    @Json(name = "synopsisShort") val synopsisShort: String?,
    @Json(name = "tagline") val tagline: String?,
    @Json(name = "targetAudience") val targetAudience: TargetAudienceDto?,
    @Json(name = "title") val title: String?,
    @Json(name = "titleBrief") val titleBrief: String?,
    @Json(name = "titleLong") val titleLong: String?,
    @Json(name = "titleMedium") val titleMedium: String?,
    @Json(name = "uriid") val uriid: String?,
    @Json(name = "venueCity") val venueCity: String?,
    @Json(name = "venueCountry") val venueCountry: String?,
    @Json(name = "venueName") val venueName: String?,
    @Json(name = "year") val year: Int?,
    @Json(name = "isKidsContent") val isKidsContent: Boolean?,
)
