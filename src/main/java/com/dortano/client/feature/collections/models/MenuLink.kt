/*
 * Holds one menu link entry that maps to JSON keys of the same names; id, type and images are
 * non-null, and id, type and sectionNavigation are exposed through ContentItem.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dortano.backend.sections.dto.ContentItem
import com.selnelix.domain.common.ContentType

@JsonClass(generateAdapter = true)
data class MenuLink(
    @Json(name = "id") override val id: String,
    @Json(name = "type") override val type: ContentType,
    @Json(name = "title") val title: String?,
    @Json(name = "location") val location: String?,
    @Json(name = "displayOption") val displayOption: String?,
    @Json(name = "sectionNavigation") override val sectionNavigation: String?,
    @Json(name = "images") val images: List<Image>,
    @Json(name = "image") val image: Image?
) : ContentItem
