package com.dortano.backend.sections.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A link to follow for more of a section: where, and with which HTTP method.
 */
@JsonClass(generateAdapter = true)
data class HypermediaLinkDto(
    @Json(name = "href") val href: String,
    @Json(name = "type") val type: HttpMethods,
)
