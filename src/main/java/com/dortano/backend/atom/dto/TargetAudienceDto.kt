/*
 * Holds a target audience entry of four optional strings, serialised by a generated Moshi adapter.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class TargetAudienceDto(
    @Json(name = "id")
    val id: String?,
    @Json(name = "pictogram")
    val pictogram: String?,
    @Json(name = "ratingSystemLogo")
    val ratingSystemLogo: String?,
    @Json(name = "ratingSystemDescription")
    val ratingSystemDescription: String?,
)
