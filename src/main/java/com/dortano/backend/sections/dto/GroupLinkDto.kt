package com.dortano.backend.sections.dto

import com.dortano.core.moshi.adapters.InstantEpochMillis
import com.selnelix.domain.common.ContentType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

/**
 * A link to a group of items, shown as a section. id, type and images are required; liveItems defaults to empty; createdDate is epoch milliseconds.
 */
@JsonClass(generateAdapter = true)
data class GroupLinkDto(
    @Json(name = "id") override val id: String,
    @Json(name = "type") override val type: ContentType,
    @Json(name = "title") val title: String?,
    @Json(name = "slug") override val slug: String?,
    @Json(name = "image") val image: ImageDto?,
    @Json(name = "catalogueType") val catalogueType: String?,
    @Json(name = "colorDominant") val colorDominant: String?,
    @Json(name = "colorSecondary") val colorSecondary: String?,
    @Json(name = "colorUnfocus") val colorUnfocus: String?,
    @InstantEpochMillis
    @Json(name = "createdDate") val createdDate: Instant?,
    @Json(name = "collectionId") val collectionId: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "images") val images: List<ImageDto>,
    @Json(name = "sectionNavigation") override val sectionNavigation: String?,
    @Json(name = "linkId") val linkId: String?,
    @Json(name = "linkInfo") val linkInfo: LinkInfoDto?,
    @Json(name = "linkIdRank") val linkIdRank: Int?,
    @Json(name = "renderHint") val renderHint: RenderHintDto?,
    @Json(name = "contentSegments") val contentSegments: List<String>?,
    @Json(name = "maxItems") val maxItems: Int?,
    @Json(name = "orientation") val orientation: String?,
    @Json(name = "uri") val uri: String?,
    @Json(name = "externalUrl") val externalUrl: String?,
    @Json(name = "tagline") val tagline: String?,
    @Json(name = "tileImageUrl") val tileImageUrl: String?,
    @Json(name = "pinned") val pinned: Boolean?,
    @Json(name = "links") override val links: SectionsLinksDto?,
    @Json(name = "items") val items: List<ContentItem>?,
    @Json(name = "asset") val asset: ContentItem?,
    @Json(name = "personalisedGenreId") val personalisedGenreId: PersonalisedGenreIdDto?,
    @Json(name = "liveItems") val liveItems: List<ChannelDto> = emptyList(),
) : Section
