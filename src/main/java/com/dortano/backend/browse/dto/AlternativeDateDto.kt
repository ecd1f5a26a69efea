/*
 * Holds an alternative date as three optional strings mapped to same-named JSON keys by Moshi.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AlternativeDateDto(
    @Json(name = "dateType") val dateType: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "value") val value: String?,
)
