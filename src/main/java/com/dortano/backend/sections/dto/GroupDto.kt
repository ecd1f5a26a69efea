/*
 * Holds a group that is itself a Section. It supplies that contract's id, type, slug,
 * sectionNavigation and links, and adds a title, a hero item, segment data, a render hint, a
 * pinned flag and a list of rails.
 */
package com.dortano.backend.sections.dto

import com.selnelix.domain.common.ContentType
import com.dortano.backend.sections.dto.Section
import com.dortano.backend.sections.dto.ContentItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only id and type are non-null. Because rails holds Section values and GroupDto is one, a group's
 * rails may contain further groups.
 */
@JsonClass(generateAdapter = true)
data class GroupDto(
    @Json(name = "id")
    override val id: String,
    @Json(name = "type")
    override val type: ContentType,
    @Json(name = "title")
    val title: String?,
    @Json(name = "slug")
    override val slug: String?,
    @Json(name = "hero")
    val hero: ContentItem?,
    @Json(name = "sectionNavigation")
    override val sectionNavigation: String?,
    @Json(name = "segmentId")
    val segmentId: String?,
    @Json(name = "segmentName")
    val segmentName: String?,
    @Json(name = "renderHint")
    val renderHint: RenderHintDto?,
    @Json(name = "rails")
    val rails: List<Section>?,
    @Json(name = "pinned")
    val pinned: Boolean?,
    @Json(name = "links")
    override val links: SectionsLinksDto?
): Section
