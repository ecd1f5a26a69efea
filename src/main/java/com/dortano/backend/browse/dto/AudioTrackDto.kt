/*
 * Holds an audio track's optional language and optional list of format strings for JSON.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AudioTrackDto(
    @Json(name = "language") val language: String?,
    @Json(name = "formats") val formats: List<String>?,
)
