/*
 * Holds one group-link resource: its type and id, optional links and relationships, and a required
 * attributes object.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dortano.backend.atom.dto.Identifiable
import com.dortano.backend.atom.dto.ItemDto
import com.dortano.backend.atom.dto.ResourceType
import com.dortano.backend.atom.dto.Typed

/**
 * type, id and attributes are non-null, so JSON that omits any of them, or gives null for one,
 * fails to parse, while links and relationships may be absent.
 */
@JsonClass(generateAdapter = true)
public data class GroupLinkDto(
    @param:Json(name = "type") override val type: ResourceType,
    @param:Json(name = "id") public val id: String,
    @param:Json(name = "links") public val links: LinksDto?,
    @param:Json(name = "attributes") public val attributes: GroupLinkAttributesDto,
    @param:Json(name = "relationships") public val relationships: GroupLinkRelationshipsDto?,
) : Typed, Identifiable, ItemDto
