/*
 * Wraps a single Section in the response body: the top-level data object carries one rail field
 * holding that Section.
 */
package com.dortano.backend.sections.dto.responses

import com.dortano.backend.sections.dto.Section
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class GetSectionResponse(
    @Json(name = "data")
    val data: CollectionData,
) {
    @JsonClass(generateAdapter = true)
    internal data class CollectionData(
        @Json(name = "rail")
        val rail: Section,
    )
}
