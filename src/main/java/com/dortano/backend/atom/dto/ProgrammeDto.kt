/*
 * Holds one programme resource read from JSON by ProgrammeDtoJsonAdapter: type, id and attributes
 * are required, while the other five sections may be null or absent. Its type property overrides a
 * member of Typed.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dortano.backend.atom.dto.ItemDto
import com.dortano.backend.atom.dto.RecDto
import com.dortano.backend.atom.dto.ResourceType
import com.dortano.backend.atom.dto.Typed

@JsonClass(generateAdapter = true)
internal data class ProgrammeDto(
    @param:Json(name = "type") override val type: ResourceType,
    @param:Json(name = "id") val id: String,
    @param:Json(name = "links") val links: LinksDto?,
    @param:Json(name = "attributes") val attributes: ProgrammeAttributesDto,
    @param:Json(name = "relationships") val relationships: ProgrammeRelationshipsDto?,
    @param:Json(name = "childTypes") val childTypes: ChildTypesDto?,
    @param:Json(name = "meta") val meta: MetaDto?,
    @param:Json(name = "trailers") val trailers: Trailers?
): Typed, RecDto, ItemDto {

    /**
     * Wraps the trailers list under a "data" key; both the wrapper and the list may be null.
     */
    @JsonClass(generateAdapter = true)
    data class Trailers(
        @param:Json(name = "data") val data: List<ShortFormDto>?
    )
}
