/*
 * A single view element entry: a type string plus its value, both required.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class LiveDetailsDataDto(
    @Json(name = "type")
    val type: String,
    @Json(name = "value")
    val value: String
)
