/*
 * Describes one linear slot entry as Moshi reads it from JSON, a ContentItem through id, type and
 * sectionNavigation.
 */
package com.dortano.backend.sections.dto

import com.dortano.backend.sections.dto.ContentItem
import com.selnelix.domain.common.ContentType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only id, type and images are non-null; unlike the list fields of LinearChannelDto, images must
 * be a list, though it may be empty.
 */
@JsonClass(generateAdapter = true)
data class LinearSlotDto(
    @Json(name = "id") override val id: String,
    @Json(name = "type") override val type: ContentType,
    @Json(name = "channel") val channel: ChannelDto?,
    @Json(name = "classification") val classification: String?,
    @Json(name = "formats") val formats: FormatsDto?,
    @Json(name = "images") val images: List<ImageDto>,
    @Json(name = "sectionNavigation") override val sectionNavigation: String?,
    @Json(name = "serviceKey") val serviceKey: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "advisory") val advisory: AdvisoryDto?,
    @Json(name = "streamPosition") val streamPosition: Int?,
    @Json(name = "badging") val badging: BadgingDto?,
) : ContentItem
