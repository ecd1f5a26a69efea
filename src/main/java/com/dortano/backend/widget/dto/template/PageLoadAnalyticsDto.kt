/*
 * Pairs a required state string, read from JSON key stateName, with a required string map.
 */
package com.dortano.backend.widget.dto.template

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PageLoadAnalyticsDto(
    @param:Json(name = "stateName")
    val state: String,
    @param:Json(name = "data")
    val data: Map<String, String>
)
