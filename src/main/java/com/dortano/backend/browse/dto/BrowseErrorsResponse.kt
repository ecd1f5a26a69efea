/*
 * JSON body carrying an optional list of errors under the "errors" key.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class BrowseErrorsResponse(
    @Json(name = "errors") val errors: List<ErrorDto>?
)
