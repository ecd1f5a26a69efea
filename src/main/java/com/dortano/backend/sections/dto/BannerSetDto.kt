/*
 * Describes a section holding a set of banners, as read from JSON, and exposes its id, type,
 * navigation and slug through Section.
 */
package com.dortano.backend.sections.dto

import com.selnelix.domain.common.ContentType
import com.dortano.backend.sections.dto.Section
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only id and type are non-null; banners, pinned and renderHint may all be absent.
 */
@JsonClass(generateAdapter = true)
internal data class BannerSetDto(
    @Json(name = "id")
    override val id: String,
    @Json(name = "type")
    override val type: ContentType,
    @Json(name = "sectionNavigation")
    override val sectionNavigation: String?,
    @Json(name = "banners")
    val banners: List<BannerDto>?,
    @Json(name = "pinned")
    val pinned: Boolean?,
    @Json(name = "slug")
    override val slug: String?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "renderHint")
    val renderHint: RenderHintDto?
) : Section
