/*
 * Models one banner resource: type, id and attributes are required, while links and relationships
 * may be absent or null.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dortano.backend.atom.dto.ResourceType
import com.dortano.backend.atom.dto.Typed

/**
 * Implements Typed, supplying its type property from the JSON type key.
 */
@JsonClass(generateAdapter = true)
internal data class BannerDto(
  @Json(name = "type") override val type: ResourceType,
  @Json(name = "id") val id: String,
  @Json(name = "attributes") val attributes: BannerAttributesDto,
  @Json(name = "links") val links: LinksDto?,
  @Json(name = "relationships") val relationships: BannerRelationshipsDto?,
) : Typed
