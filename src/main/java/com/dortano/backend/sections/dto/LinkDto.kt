/*
 * Holds one link entry read from JSON. Only id and type are required, and id, type, slug and
 * sectionNavigation satisfy the ContentItem contract.
 */
package com.dortano.backend.sections.dto

import com.dortano.backend.sections.dto.ContentItem
import com.selnelix.domain.common.ContentType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi look up LinkDtoJsonAdapter by name to convert this class.
 */
@JsonClass(generateAdapter = true)
public data class LinkDto(
    @Json(name = "id") override val id: String,
    @Json(name = "type") override val type: ContentType,
    @Json(name = "title") val title: String?,
    @Json(name = "slug") override val slug: String?,
    @Json(name = "image") val image: ImageDto?,
    @Json(name = "imageTemplate") val imageTemplate: ImageTemplateDto?,
    @Json(name = "sectionNavigation") override val sectionNavigation: String?,
    @Json(name = "renderHint") val renderHint: RenderHintDto?,
) : ContentItem
