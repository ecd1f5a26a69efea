/*
 * Holds one SeasonDto resource read from JSON. The type, id, childTypes and attributes properties
 * are non-null, while links and relationships are nullable. type is the override that satisfies
 * Typed.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.dortano.backend.atom.dto.ResourceType
import com.dortano.backend.atom.dto.Typed

@JsonClass(generateAdapter = true)
internal data class SeasonDto(
    @Json(name = "type")
    override val type: ResourceType,
    @Json(name = "id")
    val id: String,
    @Json(name = "childTypes")
    val childTypes: ChildTypesDto,
    @Json(name = "links")
    val links: LinksDto?,
    @Json(name = "attributes")
    val attributes: SeasonAttributesDto,
    @Json(name = "relationships")
    val relationships: SeasonRelationshipsDto?,
) : Typed
