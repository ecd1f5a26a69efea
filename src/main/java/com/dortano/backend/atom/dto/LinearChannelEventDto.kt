/*
 * Holds one linear channel event resource, in which type, id and attributes are required, while
 * links, relationships and meta may be null. Implementing RecDto lets such an event appear inside
 * another event's recs list.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dortano.backend.atom.dto.ItemDto
import com.dortano.backend.atom.dto.RecDto
import com.dortano.backend.atom.dto.ResourceType
import com.dortano.backend.atom.dto.Typed

@JsonClass(generateAdapter = true)
internal data class LinearChannelEventDto(
    @Json(name = "type") override val type: ResourceType,
    @Json(name = "id") val id: String,
    @Json(name = "links") val links: LinksDto?,
    @Json(name = "attributes") val attributes: LinearChannelEventAttributesDto,
    @Json(name = "relationships") val relationships: LinearChannelEventRelationshipsDto?,
    @Json(name = "meta") val meta: MetaDto?,
) : Typed, RecDto, ItemDto
