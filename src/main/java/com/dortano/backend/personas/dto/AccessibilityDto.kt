/*
 * Carries accessibility settings such as language, subtitle, caption and audio-description choices
 * as JSON. Every property is nullable, so a missing or null key leaves that setting null instead
 * of failing.
 */
package com.dortano.backend.personas.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The annotation makes Moshi use AccessibilityDtoJsonAdapter for this type.
 */
@JsonClass(generateAdapter = true)
data class AccessibilityDto(
    @Json(name = "language") val language: String?,
    @Json(name = "subtitleLanguage") val subtitleLanguage: String?,
    @Json(name = "subtitleDetails") val subtitleDetails: SubtitleDetailsDto?,
    @Json(name = "closedCaptions") val closedCaptions: Boolean?,
    @Json(name = "audioDescription") val audioDescription: Boolean?,
    @Json(name = "audioPreferredLanguages") val audioPreferredLanguages: List<String>?,
    @Json(name = "subtitlesPreferredLanguages") val subtitlesPreferredLanguages: List<String>?,
)
