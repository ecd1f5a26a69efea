/*
 * Holds a response body with an id, a type, an optional title, and a map of rails keyed by string,
 * each a Section.
 */
package com.dortano.backend.sections.dto.responses

import com.dortano.backend.sections.dto.Section
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class GetPersonalisedResponse(
    @Json(name = "id")
    val id: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "title")
    val title: String?,
    @Json(name = "rails")
    val rails: Map<String, Section>,
)
