/*
 * Holds a video type and its portrait and landscape values; the JSON keys match the property
 * names, and all three are non-null.
 */
package com.dortano.backend.widget.dto.template

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BackgroundVideosDto(
    @Json(name = "type")
    val type: String,
    @Json(name = "portrait")
    val portrait: String,
    @Json(name = "landscape")
    val landscape: String
)
