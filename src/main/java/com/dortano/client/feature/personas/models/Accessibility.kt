/*
 * Holds the language, subtitle language and subtitle details read from JSON; each field may be
 * null.
 */
package com.dortano.client.feature.personas.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Accessibility(
    @Json(name = "language") val language: String?,
    @Json(name = "subtitleLanguage") val subtitleLanguage: String?,
    @Json(name = "subtitleDetails") val subtitleDetails: SubtitleDetails?,
)
