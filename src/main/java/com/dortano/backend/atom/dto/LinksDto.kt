/*
 * Wraps the single optional self string of a links object.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LinksDto(
    @Json(name = "self") val self: String?
)
