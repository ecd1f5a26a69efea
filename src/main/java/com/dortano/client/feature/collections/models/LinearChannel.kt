/*
 * Holds one linear channel entry decoded from JSON, with each property mapped by @Json to a key of
 * the same name, and exposes id, type and sectionNavigation to other code through ContentItem.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dortano.backend.sections.dto.ContentItem
import com.selnelix.domain.common.ContentType

/**
 * Only id and type are non-null and neither has a default, so JSON lacking either cannot become a
 * LinearChannel; every other key may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class LinearChannel(
    @Json(name = "epgNumber") val epgNumber: String?,
    @Json(name = "formats") val formats: Formats?,
    @Json(name = "id") override val id: String,
    @Json(name = "classification") val classification: String?,
    @Json(name = "sectionNavigation") override val sectionNavigation: String?,
    @Json(name = "logos") val logos: List<ImageTemplate>?,
    @Json(name = "logoStyle") val logoStyle: String?,
    @Json(name = "linkedServiceKeys") val linkedServiceKeys: List<LinkedServiceKey>?,
    @Json(name = "formatType") val formatType: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "next") val next: LinearAsset?,
    @Json(name = "now") val now: LinearAsset?,
    @Json(name = "serviceKey") val serviceKey: String?,
    @Json(name = "type") override val type: ContentType,
    @Json(name = "contentSegments") val contentSegments: List<String>?,
    @Json(name = "streamPosition") val streamPosition: Int?
) : ContentItem
