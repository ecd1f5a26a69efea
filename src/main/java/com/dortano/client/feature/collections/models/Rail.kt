/*
 * Describes one rail of the collections feature as parsed from JSON, with Moshi mapping each JSON
 * key to the property of the same name. Rail implements both Section and ContentItem, so one
 * parsed object can be handled through either interface. Its items list holds ContentItem values,
 * so one rail can appear inside another rail's items.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dortano.backend.sections.dto.ContentItem
import com.selnelix.domain.common.ContentType
import content.Section

/**
 * Moshi generates the adapter for this class at build time. id, type and images are non-null and
 * have no defaults, so a payload that omits any of them or sets it to null fails to parse. Every
 * other field simply becomes null when absent.
 */
@JsonClass(generateAdapter = true)
data class Rail(
    @Json(name = "id")
    override val id: String,
    @Json(name = "type")
    override val type: ContentType,
    @Json(name = "title")
    val title: String?,
    @Json(name = "itemsCount")
    val itemsCount: Int?,
    @Json(name = "slug")
    override val slug: String?,
    @Json(name = "catalogueType")
    val catalogueType: String?,
    @Json(name = "sectionNavigation")
    override val sectionNavigation: String?,
    @Json(name = "segmentId")
    val segmentId: String?,
    @Json(name = "segmentName")
    val segmentName: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "items")
    val items: List<ContentItem>?,
    @Json(name = "linkId")
    val linkId: String?,
    @Json(name = "rank")
    val rank: Int?,
    @Json(name = "maxItems")
    val maxItems: Int?,
    @Json(name = "renderHint")
    val renderHint: RenderHint?,
    @Json(name = "image")
    val image: Image?,
    @Json(name = "images")
    val images: List<Image>,
    @Json(name = "imageTemplate")
    val imageTemplate: ImageTemplate?,
    @Json(name = "endpointOverride")
    val endpointOverride: String?,
    @Json(name = "privacyRestrictions")
    val privacyRestrictions: List<String>?,
    @Json(name = "contentSegments")
    val contentSegments: List<String>?,
    @Json(name = "campaigns")
    val campaigns: List<Sponsor>?,
    @Json(name = "orientation")
    val orientation: String?,
    @Json(name = "pinned")
    val pinned: Boolean?,
    @Json(name = "tagline")
    val tagline: String?,
    @Json(name = "links")
    override val links: SectionsLinks?
) : Section, ContentItem
