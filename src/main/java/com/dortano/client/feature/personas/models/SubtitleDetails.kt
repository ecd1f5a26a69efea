/*
 * Holds subtitle display settings that are read from and written to JSON, with every setting an
 * optional string, and SubtitleDetailsJsonAdapter maps the same ten names.
 */
package com.dortano.client.feature.personas.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing or null JSON value leaves the matching property null instead of failing the parse.
 */
@JsonClass(generateAdapter = true)
data class SubtitleDetails(
    @Json(name = "characterColour") val characterColour: String?,
    @Json(name = "characterSize") val characterSize: String?,
    @Json(name = "fontStyle") val fontStyle: String?,
    @Json(name = "characterOpacity") val characterOpacity: String?,
    @Json(name = "characterEdgeAttributes") val characterEdgeAttributes: String?,
    @Json(name = "characterEdgeColour") val characterEdgeColour: String?,
    @Json(name = "backgroundColour") val backgroundColour: String?,
    @Json(name = "backgroundOpacity") val backgroundOpacity: String?,
    @Json(name = "windowColour") val windowColour: String?,
    @Json(name = "windowOpacity") val windowOpacity: String?
)
