/*
 * Wraps an optional list of Typed entries read from a JSON "data" key.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dortano.backend.atom.dto.Typed

@JsonClass(generateAdapter = true)
data class ShortFormRelationshipsParentShortform(
    @Json(name = "data") val data: List<Typed>?
)
