/*
 * Holds tune-in badging: a message, a value and a render hint, each nullable so a missing key
 * decodes to null.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BadgingTuneInBadgingDto(
    @Json(name = "message")
    val message: String?,
    @Json(name = "value")
    val value: String?,
    @Json(name = "renderHint")
    val renderHint: RenderHintDto?,
)
