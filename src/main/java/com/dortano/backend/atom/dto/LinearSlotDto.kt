/*
 * Represents one linear slot resource, with its type, id, optional links and the attributes
 * described by LinearSlotAttributesDto.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dortano.backend.atom.dto.ItemDto
import com.dortano.backend.atom.dto.ResourceType
import com.dortano.backend.atom.dto.Typed

/**
 * type, id and attributes are non-null, so a generated adapter rejects JSON that lacks any of them
 * or holds null for them, while links may be absent.
 */
@JsonClass(generateAdapter = true)
public data class LinearSlotDto(
    @Json(name = "type") override val type: ResourceType,
    @Json(name = "id") val id: String,
    @Json(name = "links") val links: LinksDto?,
    @Json(name = "attributes") val attributes: LinearSlotAttributesDto,
) : Typed, ItemDto
