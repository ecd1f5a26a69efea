/*
 * One banner set resource. Five properties are non-null, so parsing fails when any of them is
 * missing, while links and relationships may be absent.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dortano.backend.atom.dto.Identifiable
import com.dortano.backend.atom.dto.ResourceType
import com.dortano.backend.atom.dto.Typed

/**
 * The type property overrides the member that Typed declares.
 */
@JsonClass(generateAdapter = true)
internal data class BannerSetDto(
    @Json(name = "type") override val type: ResourceType,
    @Json(name = "id") val id: String,
    @Json(name = "attributes") val attributes: BannerSetAttributesDto,
    @Json(name = "links") val links: LinksDto?,
    @Json(name = "relationships") val relationships: BannerSetRelationshipsDto?,
    @Json(name = "segmentId") val segmentId: String,
    @Json(name = "segmentName") val segmentName: String,
) : Typed, Identifiable
