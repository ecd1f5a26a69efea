/*
 * Describes one catalogue link entry in browse data as a Moshi-mapped data class that also serves
 * as a BrowseItem and an Identifiable. Each property is bound to a JSON key by @Json, and the JSON
 * "id" key fills atomId. Only atomId, type and images are non-nullable, so JSON lacking any of
 * them cannot be decoded. All other fields fall back to null.
 */
package com.dortano.backend.browse.dto

import com.dortano.backend.browse.dto.BrowseItem
import com.dortano.backend.browse.dto.Identifiable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Because images is a non-null list, an object without "images" fails to decode even when the
 * single "image" field is present.
 */
@JsonClass(generateAdapter = true)
internal data class CatalogueLinkDto(
    @Json(name = "id") override val atomId: String,
    @Json(name = "type") override val type: String,
    @Json(name = "title") val title: String?,
    @Json(name = "slug") val slug: String?,
    @Json(name = "image") val image: ImageDto?,
    @Json(name = "images") val images: List<ImageDto>,
    @Json(name = "sectionNavigation") val sectionNavigation: String?,
    @Json(name = "catalogueType") val catalogueType: String?,
    @Json(name = "colorDominant") val colorDominant: String?,
    @Json(name = "colorSecondary") val colorSecondary: String?,
    @Json(name = "colorUnfocus") val colorUnfocus: String?,
    @Json(name = "linkId") val linkId: String?,
    @Json(name = "linkInfo") val linkInfo: LinkInfoDto?,
    @Json(name = "linkIdRank") val linkIdRank: Int?,
    @Json(name = "contentSegments") val contentSegments: List<String>?,
    @Json(name = "campaigns") val campaigns: List<SponsorDto>?,
    @Json(name = "maxItems") val maxItems: Int?,
    @Json(name = "orientation") val orientation: String?,
    @Json(name = "uri") val uri: String?,
    @Json(name = "externalUrl") val externalUrl: String?,
    @Json(name = "tagline") val tagline: String?,
    @Json(name = "tileImageUrl") val tileImageUrl: String?,
    @Json(name = "badging") val badging: BadgingDto?,
    @Json(name = "assetCampaign") val assetCampaign: AssetSponsorDto?
) : BrowseItem, Identifiable
