/*
 * Describes one short-form resource read from JSON. Type, attributes, id and childTypes are
 * non-null and must be present, while links, relationships and meta may be absent or null. The
 * type also serves as a Typed, RecDto and ItemDto.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dortano.backend.atom.dto.ItemDto
import com.dortano.backend.atom.dto.RecDto
import com.dortano.backend.atom.dto.ResourceType
import com.dortano.backend.atom.dto.Typed

@JsonClass(generateAdapter = true)
internal data class ShortFormDto(

    @Json(name = "type")
    override val type: ResourceType,

    @Json(name = "attributes")
    val attributes: ShortFormAttributesDto,

    @Json(name = "id")
    val id: String,

    @Json(name = "links")
    val links: LinksDto?,

    @Json(name = "relationships")
    val relationships: ShortFormRelationshipsDto?,

    @Json(name = "childTypes")
    val childTypes: ChildTypesDto,

    @Json(name = "meta")
    val meta: MetaDto?

) : Typed, RecDto, ItemDto
