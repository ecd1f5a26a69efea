package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import model.ItemDto
import model.RecDto
import model.ResourceType
import model.Typed

/**
 * Unlike SeasonDto, childTypes here is nullable, so a series without it still parses. type, id and
 * attributes remain required.
 */
@JsonClass(generateAdapter = true)
public data class SeriesDto(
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
