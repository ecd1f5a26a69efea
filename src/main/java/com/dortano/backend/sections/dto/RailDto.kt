/*
 * Models one rail of content as read from and written to JSON through Moshi. Every key is named
 * explicitly by @Json, so Kotlin property names can change without altering the wire format. It
 * implements both Section and ContentItem, so the same object can be treated as a section and also
 * placed in a list of content items. Only id, type and images are non-null; every other property
 * may be null when its key is absent.
 */
package com.dortano.backend.sections.dto

import com.dortano.backend.sections.dto.ContentItem
import com.selnelix.domain.common.ContentType
import com.dortano.backend.sections.dto.Section
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi finds RailDtoJsonAdapter by class name for this type, so
 * renaming or moving either class breaks the pairing.
 */
@JsonClass(generateAdapter = true)
data class RailDto(
    @Json(name = "id") override val id: String,
    @Json(name = "type") override val type: ContentType,
    @Json(name = "title") val title: String?,
    @Json(name = "itemsCount") val itemsCount: Int?,
    @Json(name = "slug") override val slug: String?,
    @Json(name = "catalogueType") val catalogueType: String?,
    @Json(name = "sectionNavigation") override val sectionNavigation: String?,
    @Json(name = "segmentId") val segmentId: String?,
    @Json(name = "segmentName") val segmentName: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "items") val items: List<ContentItem>?,
    @Json(name = "linkId") val linkId: String?,
    @Json(name = "rank") val rank: Int?,
    @Json(name = "maxItems") val maxItems: Int?,
    @Json(name = "renderHint") val renderHint: RenderHintDto?,
    @Json(name = "image") val image: ImageDto?,
    @Json(name = "images") val images: List<ImageDto>,
    @Json(name = "imageTemplate") val imageTemplate: ImageTemplateDto?,
    @Json(name = "endpointOverride") val endpointOverride: String?,
    @Json(name = "privacyRestrictions") val privacyRestrictions: List<String>?,
    @Json(name = "contentSegments") val contentSegments: List<String>?,
    @Json(name = "campaigns") val campaigns: List<SponsorDto>?,
    @Json(name = "orientation") val orientation: String?,
    @Json(name = "pinned") val pinned: Boolean?,
    @Json(name = "tagline") val tagline: String?,
    @Json(name = "links") override val links: SectionsLinksDto?
) : Section, ContentItem
