/*
 * Groups optional formats under JSON keys SD, HD and UNKNOWN, mapped to lower-case property names.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class FormatsDto(
    @Json(name = "SD")
    val sd: FormatDto?,
    @Json(name = "HD")
    val hd: FormatDto?,
    @Json(name = "UNKNOWN")
    val unknown: FormatDto?
)
