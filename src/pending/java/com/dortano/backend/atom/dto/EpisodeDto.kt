package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import model.ItemDto
import model.RecDto
import model.ResourceType
import model.Typed

/**
 * type, id, childTypes and attributes are required; links and relationships may be absent or null.
 */
@JsonClass(generateAdapter = true)
internal data class EpisodeDto(
    @Json(name = "type")
    override val type: ResourceType,
    @Json(name = "id")
    val id: String,
    @Json(name = "childTypes")
    val childTypes: ChildTypesDto,
    @Json(name = "attributes")
    val attributes: EpisodeAttributesDto,
    @Json(name = "links")
    val links: LinksDto?,
    @Json(name = "relationships")
    val relationships: EpisodeRelationshipsDto?,
) : Typed, RecDto, ItemDto
