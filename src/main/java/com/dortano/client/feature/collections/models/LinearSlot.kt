/*
 * Holds one linear slot entry decoded from JSON, exposing id, type and sectionNavigation through
 * ContentItem alongside its channel, images, advisory and badging details.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dortano.backend.sections.dto.ContentItem
import com.selnelix.domain.common.ContentType

/**
 * id, type and images are non-null with no defaults, so the JSON must supply each one, with images
 * as an array that may be empty; every other key may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class LinearSlot(
    @Json(name = "id") override val id: String,
    @Json(name = "type") override val type: ContentType,
    @Json(name = "channel") val channel: Channel?,
    @Json(name = "classification") val classification: String?,
    @Json(name = "formats") val formats: Formats?,
    @Json(name = "images") val images: List<Image>,
    @Json(name = "sectionNavigation") override val sectionNavigation: String?,
    @Json(name = "serviceKey") val serviceKey: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "advisory") val advisory: Advisory?,
    @Json(name = "streamPosition") val streamPosition: Int?,
    @Json(name = "badging") val badging: Badging?
) : ContentItem
