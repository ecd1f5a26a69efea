package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.selnelix.domain.common.ContentType
import content.Section

/**
 * Section of banners. Only id and type are required. banners may be null, so a set with no banner
 * list still decodes.
 */
@JsonClass(generateAdapter = true)
data class BannerSet(
    @Json(name = "id") override val id: String,
    @Json(name = "type") override val type: ContentType,
    @Json(name = "sectionNavigation") override val sectionNavigation: String?,
    @Json(name = "banners") val banners: List<Banner>?,
    @Json(name = "pinned") val pinned: Boolean?,
    @Json(name = "slug") override val slug: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "renderHint") val renderHint: RenderHint?
) : Section
