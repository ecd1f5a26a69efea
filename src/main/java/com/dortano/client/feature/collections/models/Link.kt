/*
 * Declares the Link content item, which Moshi maps through LinkJsonAdapter. id and type are
 * non-null, and every other field may be absent or null.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dortano.backend.sections.dto.ContentItem
import com.selnelix.domain.common.ContentType

/**
 * Overrides id, type, slug and sectionNavigation from ContentItem. title, image, imageTemplate and
 * renderHint belong to Link alone.
 */
@JsonClass(generateAdapter = true)
data class Link(
    @Json(name = "id") override val id: String,
    @Json(name = "type") override val type: ContentType,
    @Json(name = "title") val title: String?,
    @Json(name = "slug") override val slug: String?,
    @Json(name = "image") val image: Image?,
    @Json(name = "imageTemplate") val imageTemplate: ImageTemplate?,
    @Json(name = "sectionNavigation") override val sectionNavigation: String?,
    @Json(name = "renderHint") val renderHint: RenderHint?,
) : ContentItem
