/*
 * Live details response envelope, where either the data or the error list may be null.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class GetLiveDetailsResponse(
    @Json(name = "data") val data: LiveDetailsData?,
    @Json(name = "errors") val errors: List<ErrorDto>?
)
