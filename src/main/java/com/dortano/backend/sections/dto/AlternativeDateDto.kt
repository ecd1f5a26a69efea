/*
 * Describes an alternative date as three nullable strings: its date type, a type and the value.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlternativeDateDto(
    @Json(name = "dateType")
    val dateType: String?,
    @Json(name = "type")
    val type: String?,
    @Json(name = "value")
    val value: String?
)
