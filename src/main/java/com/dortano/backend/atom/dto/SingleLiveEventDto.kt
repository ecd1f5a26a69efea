/*
 * Holds one live-event resource read from JSON: type, id and attributes are required, while links,
 * relationships and meta are optional.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dortano.backend.atom.dto.ItemDto
import com.dortano.backend.atom.dto.RecDto
import com.dortano.backend.atom.dto.ResourceType
import com.dortano.backend.atom.dto.Typed

/**
 * Because it implements RecDto, this class can appear in relationship lists typed as RecDto.
 */
@JsonClass(generateAdapter = true)
internal data class SingleLiveEventDto(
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
