/*
 * Describes one linear channel entry as Moshi reads it from JSON, with each property bound to the
 * JSON key of the same name. It is one kind of ContentItem, and id, sectionNavigation and type
 * fill that interface. Only id and type are non-null, so every other key may be absent or null.
 */
package com.dortano.backend.sections.dto

import com.dortano.backend.sections.dto.ContentItem
import com.selnelix.domain.common.ContentType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi pairs classes marked this way with LinearChannelDtoJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class LinearChannelDto(
    @Json(name = "epgNumber") val epgNumber: String?,
    @Json(name = "formats") val formats: FormatsDto?,
    @Json(name = "id") override val id: String,
    @Json(name = "classification") val classification: String?,
    @Json(name = "sectionNavigation") override val sectionNavigation: String?,
    @Json(name = "logos") val logos: List<ImageTemplateDto>?,
    @Json(name = "logoStyle") val logoStyle: String?,
    @Json(name = "linkedServiceKeys") val linkedServiceKeys: List<LinkedServiceKeyDto>?,
    @Json(name = "formatType") val formatType: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "next") val next: LinearAssetDto?,
    @Json(name = "now") val now: LinearAssetDto?,
    @Json(name = "serviceKey") val serviceKey: String?,
    @Json(name = "type") override val type: ContentType,
    @Json(name = "contentSegments") val contentSegments: List<String>?,
    @Json(name = "streamPosition") val streamPosition: Int?
) : ContentItem
