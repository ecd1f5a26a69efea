package com.dortano.feature.profiles.store

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Subtitle styling of a persona, every value a raw optional string.
 */
@JsonClass(generateAdapter = true)
data class SubtitleDetailsEntity(
    @Json(name = "characterColour")
    val characterColour: String?,
    @Json(name = "characterSize")
    val characterSize: String?,
    @Json(name = "fontStyle")
    val fontStyle: String?,
    @Json(name = "characterOpacity")
    val characterOpacity: String?,
    @Json(name = "characterEdgeAttributes")
    val characterEdgeAttributes: String?,
    @Json(name = "characterEdgeColour")
    val characterEdgeColour: String?,
    @Json(name = "backgroundColour")
    val backgroundColour: String?,
    @Json(name = "backgroundOpacity")
    val backgroundOpacity: String?,
    @Json(name = "windowColour")
    val windowColour: String?,
    @Json(name = "windowOpacity")
    val windowOpacity: String?,
)
