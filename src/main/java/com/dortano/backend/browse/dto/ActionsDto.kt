/*
 * Holds nullable expand and refresh strings under JSON keys of the same names.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActionsDto(
    @Json(name = "expand") val expand: String?,
    @Json(name = "refresh") val refresh: String?,
)
