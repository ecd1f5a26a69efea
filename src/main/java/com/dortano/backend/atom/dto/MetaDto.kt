/*
 * Holds one optional matchReason string mapped to the JSON key matchReason.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetaDto(
    @Json(name = "matchReason")
    val matchReason: String?
)
