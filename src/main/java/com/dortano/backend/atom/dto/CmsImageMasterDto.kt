package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A CMS image resource in an images relationship. type and id are required.
 */
@JsonClass(generateAdapter = true)
data class CmsImageMasterDto(
    @Json(name = "type") override val type: ResourceType,
    @Json(name = "id") val id: String,
    @Json(name = "attributes") val attributes: CmsImageMasterAttributesDto?,
) : Typed
