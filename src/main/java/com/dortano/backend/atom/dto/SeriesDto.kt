package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dortano.backend.atom.dto.ItemDto
import com.dortano.backend.atom.dto.RecDto
import com.dortano.backend.atom.dto.ResourceType
import com.dortano.backend.atom.dto.Typed

/**
 * Holds one series resource: type, id and attributes are required, and the other four properties
 * may be null or absent in JSON. It implements Typed, RecDto and ItemDto, and type overrides a
 * property declared among those supertypes.
 */
@JsonClass(generateAdapter = true)
internal data class SeriesDto(
    @Json(name = "type")
    override val type: ResourceType,
    @Json(name = "id")
    val id: String,
    @Json(name = "links")
    val links: LinksDto?,
    @Json(name = "attributes")
    val attributes: SeriesAttributesDto,
    @Json(name = "relationships")
    val relationships: SeriesRelationshipsDto?,
    @Json(name = "childTypes")
    val childTypes: ChildTypesDto?,
    @Json(name = "meta")
    val meta: MetaDto?,
) : Typed, RecDto, ItemDto
