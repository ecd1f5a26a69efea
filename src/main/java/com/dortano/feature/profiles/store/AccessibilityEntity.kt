package com.dortano.feature.profiles.store

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Accessibility settings of a persona. Every property is optional: a missing key and a JSON null
 * both give null.
 */
@JsonClass(generateAdapter = true)
data class AccessibilityEntity(
    @Json(name = "language")
    val language: String?,
    @Json(name = "subtitleLanguage")
    val subtitleLanguage: String?,
    @Json(name = "subtitleDetails")
    val subtitleDetails: SubtitleDetailsEntity?,
    @Json(name = "closedCaptions")
    val closedCaptions: Boolean?,
    @Json(name = "audioDescription")
    val audioDescription: Boolean?,
    @Json(name = "audioPreferredLanguages")
    val audioPreferredLanguages: List<String>?,
    @Json(name = "subtitlesPreferredLanguages")
    val subtitlesPreferredLanguages: List<String>?,
)
