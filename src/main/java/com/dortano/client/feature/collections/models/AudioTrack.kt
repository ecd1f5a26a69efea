/*
 * Holds an audio track's language and its list of format strings, both optional.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioTrack(
    @Json(name = "language") val language: String?,
    @Json(name = "formats") val formats: List<String>?
)
