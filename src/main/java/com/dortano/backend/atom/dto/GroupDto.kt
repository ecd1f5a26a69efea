/*
 * Models one group resource for JSON, and each property is bound by @Json to a key of the same
 * name. Only type, id and attributes are non-null. Every other field is nullable, so its key may
 * be missing or null in the input.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dortano.backend.atom.dto.Identifiable
import com.dortano.backend.atom.dto.ResourceType
import com.dortano.backend.atom.dto.Typed

@JsonClass(generateAdapter = true)
data class GroupDto(
    @Json(name = "type") override val type: ResourceType,
    @Json(name = "id") val id: String,
    @Json(name = "links") val links: LinksDto?,
    @Json(name = "attributes") val attributes: GroupAttributesDto,
    @Json(name = "relationships") val relationships: GroupRelationshipsDto?,
    @Json(name = "groupSegmentId") val groupSegmentId: String?,
    @Json(name = "groupSegmentName") val groupSegmentName: String?,
    @Json(name = "partitionId") val partitionId: String?,
    @Json(name = "segmentId") val segmentId: String?,
    @Json(name = "segmentName") val segmentName: String?,
    @Json(name = "sorted") val sorted: Boolean?
) : Typed, Identifiable
