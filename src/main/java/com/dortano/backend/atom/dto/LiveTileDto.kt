/*
 * Describes a live tile resource. type, id and attributes are non-null and so required, while
 * links and relationships may be absent; type fulfils Typed.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dortano.backend.atom.dto.Identifiable
import com.dortano.backend.atom.dto.ResourceType
import com.dortano.backend.atom.dto.Typed

@JsonClass(generateAdapter = true)
internal data class LiveTileDto(
    @Json(name = "type") override val type: ResourceType,
    @Json(name = "id") val id: String,
    @Json(name = "links") val links: LinksDto?,
    @Json(name = "attributes") val attributes: LiveTileAttributesDto,
    @Json(name = "relationships") val relationships: LiveTileRelationshipsDto?
) : Identifiable, Typed
