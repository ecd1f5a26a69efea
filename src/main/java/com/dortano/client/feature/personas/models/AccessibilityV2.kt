/*
 * Extends the accessibility fields with caption and audio description flags and with preferred
 * audio and subtitle language lists, all nullable so any of them may be missing.
 */
package com.dortano.client.feature.personas.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccessibilityV2(
    @Json(name = "language") val language: String?,
    @Json(name = "subtitleLanguage") val subtitleLanguage: String?,
    @Json(name = "subtitleDetails") val subtitleDetails: SubtitleDetails?,
    @Json(name = "closedCaptions") val closedCaptions: Boolean?,
    @Json(name = "audioDescription") val audioDescription: Boolean?,
    @Json(name = "audioPreferredLanguages") val audioPreferredLanguages: List<String>?,
    @Json(name = "subtitlesPreferredLanguages") val subtitlesPreferredLanguages: List<String>?,
)
