package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A rail resource, as a live tile's items hold it. type, id and attributes are required; links and
 * relationships may be absent or null.
 */
@JsonClass(generateAdapter = true)
internal data class RailDto(
    @Json(name = "type") override val type: ResourceType,
    @Json(name = "id") val id: String,
    @Json(name = "attributes") val attributes: RailAttributesDto,
    @Json(name = "links") val links: LinksDto?,
    @Json(name = "relationships") val relationships: RailRelationshipsDto?,
) : Typed, Identifiable
