package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import model.ItemDto
import model.RecDto
import model.ResourceType
import model.Typed

/**
 * Only type, id and attributes are required; links, relationships and meta may be absent or null
 * in the JSON.
 */
@JsonClass(generateAdapter = true)
data class SingleLiveEventDto(
    @Json(name = "type")
    override val type: ResourceType,
    @Json(name = "id")
    val id: String,
    @Json(name = "links")
    val links: LinksDto?,
    @Json(name = "attributes")
    val attributes: SingleLiveEventAttributesDto,
    @Json(name = "relationships")
    val relationships: SingleLiveEventRelationshipsDto?,
    @Json(name = "meta")
    val meta: MetaDto?
) : Typed, RecDto, ItemDto
