package com.dortano.feature.browse.db.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * JSON shape of a single live event in a collection. Only id, type, images, providerVariantId and
 * contentSegments are non-null; every other field stays null when absent or JSON null.
 */
@JsonClass(generateAdapter = true)
data class CollectionSingleLiveEventEntity(
    @Json(name = "id") val id: String,
    @Json(name = "type") val type: String,
    @Json(name = "title") val title: String?,
    @Json(name = "slug") val slug: String?,
    @Json(name = "classification") val classification: String?,
    @Json(name = "genreList") val genreList: List<GenreListEntity>?,
    @Json(name = "sectionNavigation") val sectionNavigation: String?,
    @Json(name = "images") val images: List<ImageJsonEntity>,
    @Json(name = "ottCertificate") val ottCertificate: String?,
    @Json(name = "synopsisShort") val synopsisShort: String?,
    @Json(name = "synopsisLong") val synopsisLong: String?,
    @Json(name = "channel") val channel: ChannelJsonEntity?,
    @Json(name = "duration") val duration: DurationEntity?,
    @Json(name = "formats") val formats: FormatsJsonEntity?,
    @Json(name = "programmeUuid") val programmeUuid: String?,
    @Json(name = "seriesUuid") val seriesUuid: String?,
    @Json(name = "merlinAlternateId") val merlinAlternateId: String?,
    @Json(name = "providerVariantId") val providerVariantId: String,
    @Json(name = "airingType") val airingType: String?,
    @Json(name = "placementTags") val placementTags: List<PlacementTagJsonEntity>?,
    @Json(name = "contentSegments") val contentSegments: List<String>,
    @Json(name = "privacy_restrictions") val privacyRestrictions: List<String>?,
    @Json(name = "advisory") val advisory: List<AdvisoryJsonEntity?>?,
    @Json(name = "ageRating") val ageRating: AgeRatingEntity?,
    @Json(name = "isKidsContent") val isKidsContent: Boolean?,
    @Json(name = "exploreEnabled") val exploreEnabled: Boolean?,
    @Json(name = "chaptersEnabled") val chaptersEnabled: Boolean?,
    @Json(name = "displayStartTime") val displayStartTime: Long?,
    @Json(name = "startTimeEpoch") val startTimeEpoch: Long?,
    @Json(name = "tagline") val tagline: String?,
    @Json(name = "assetCampaign") val assetCampaign: AssetJsonCampaignEntity?,
    @Json(name = "multiview") val multiview: Boolean?,
    @Json(name = "medalEvent") val medalEvent: Boolean?,
)
