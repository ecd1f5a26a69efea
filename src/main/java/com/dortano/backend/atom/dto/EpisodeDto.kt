/*
 * Holds one episode resource read from JSON: a required type, id, childTypes and attributes, plus
 * optional links and relationships, whose next entry can nest more EpisodeDto values. It
 * implements Typed, RecDto and ItemDto.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dortano.backend.atom.dto.ItemDto
import com.dortano.backend.atom.dto.RecDto
import com.dortano.backend.atom.dto.ResourceType
import com.dortano.backend.atom.dto.Typed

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
