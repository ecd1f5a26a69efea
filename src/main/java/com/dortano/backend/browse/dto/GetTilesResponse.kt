/*
 * Response body holding required tiles data plus an optional list of errors.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class GetTilesResponse(
    @Json(name = "data") val data: TilesData,
    @Json(name = "errors") val errors: List<ErrorDto>?,
)
