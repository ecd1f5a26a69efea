package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import resource.ItemDto
import resource.RecDto
import resource.ResourceType
import resource.Typed

/**
 * type, id and attributes are required. links, relationships and meta may be absent or null.
 */
@JsonClass(generateAdapter = true)
internal data class LinearChannelEventDto(
    @Json("type") override val type: ResourceType,
    @Json("id") val id: String,
    @Json("links") val links: LinksDto?,
    @Json("attributes") val attributes: LinearChannelEventAttributesDto,
    @Json("relationships") val relationships: LinearChannelEventRelationshipsDto?,
    @Json("meta") val meta: MetaDto?,
) : Typed, RecDto, ItemDto
