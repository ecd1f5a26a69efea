/*
 * Wraps an optional list of nested ShortFormDto entries under a JSON "data" key.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ShortFormRelationshipsTrailers(
    @Json(name = "data") val data: List<ShortFormDto>?
)
