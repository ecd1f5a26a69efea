/*
 * Wraps the nullable live details object found under the data key.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class LiveDetailsData(
    @Json(name = "liveDetails") val liveDetails: LiveDetailsDto?
)
