/*
 * Describes one short-form trailer record as it is read from and written to JSON, pairing each
 * Kotlin property with its snake_case key through @Json. Four properties are non-null (atomId,
 * type, images and providerVariantId), and the rest are nullable. The adapter therefore rejects a
 * record when any one of those four is absent or null.
 */
package com.dortano.feature.browse.db.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi looks up TrailerShortFormEntityJsonAdapter in this package
 * instead of building a reflective adapter, so any property added or renamed here must also be
 * handled in that class.
 */
@JsonClass(generateAdapter = true)
data class TrailerShortFormEntity(
    @Json(name = "id") val atomId: String,
    @Json(name = "type") val type: String,
    @Json(name = "title") val title: String?,
    @Json(name = "slug") val slug: String?,
    @Json(name = "classification") val classification: String?,
    @Json(name = "genre_list") val genreList: List<GenreListEntity>?,
    @Json(name = "section_navigation") val sectionNavigation: String?,
    @Json(name = "images") val images: List<ImageJsonEntity>,
    @Json(name = "ott_certificate") val ottCertificate: String?,
    @Json(name = "synopsis_short") val synopsisShort: String?,
    @Json(name = "synopsis_long") val synopsisLong: String?,
    @Json(name = "channel") val channel: ChannelJsonEntity?,
    @Json(name = "duration") val duration: DurationEntity?,
    @Json(name = "formats") val formats: FormatsJsonEntity?,
    @Json(name = "programme_uuid") val programmeUuid: String?,
    @Json(name = "series_uuid") val seriesUuid: String?,
    @Json(name = "provider_variant_id") val providerVariantId: String,
    @Json(name = "placement_tags") val placementTags: List<PlacementTagJsonEntity>?,
    @Json(name = "content_segments") val contentSegments: List<String>?,
    @Json(name = "privacy_restrictions") val privacyRestrictions: List<String>?,
    @Json(name = "advisory") val advisory: List<AdvisoryJsonEntity>?,
    @Json(name = "age_rating") val ageRating: AgeRatingEntity?,
    @Json(name = "is_kids_content") val isKidsContent: Boolean?,
    @Json(name = "runtime") val runtime: String?,
    @Json(name = "asset_campaign") val assetCampaign: AssetJsonCampaignEntity?
)
