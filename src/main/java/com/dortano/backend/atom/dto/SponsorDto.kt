/*
 * Holds one sponsor resource read from JSON: a resource type, an id, optional links and required
 * attributes, mapped by a generated Moshi adapter.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dortano.backend.atom.dto.ResourceType
import com.dortano.backend.atom.dto.Typed

@JsonClass(generateAdapter = true)
internal data class SponsorDto(
    @Json(name = "type")
    override val type: ResourceType,
    @Json(name = "id")
    val id: String,
    @Json(name = "links")
    val links: LinksDto?,
    @Json(name = "attributes")
    val attributes: SponsorAttributesDto
) : Typed
