/*
 * Holds the available audio and subtitle languages read from JSON. @Json maps the wire keys
 * "language" and "subtitleLanguage" onto the list properties. Each nested entry maps its
 * default-flag key onto a property named default.
 */
package com.dortano.client.features.audiosubtitles.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioAndSubtitleLanguages(
    @Json(name = "language")
    val audioLanguages: List<AudioLanguage>,
    @Json(name = "subtitleLanguage")
    val subtitleLanguages: List<SubtitleLanguage>,
) {
    @JsonClass(generateAdapter = true)
    data class AudioLanguage(
        @Json(name = "code")
        val code: String,
        @Json(name = "name")
        val name: String,
        @Json(name = "rank")
        val rank: Int,
        @Json(name = "defaultAudioLanguage")
        val default: Boolean,
    )

    /**
     * Same shape as AudioLanguage, but the default flag is read from "defaultSubtitleLanguage".
     */
    @JsonClass(generateAdapter = true)
    data class SubtitleLanguage(
        @Json(name = "code")
        val code: String,
        @Json(name = "name")
        val name: String,
        @Json(name = "rank")
        val rank: Int,
        @Json(name = "defaultSubtitleLanguage")
        val default: Boolean,
    )
}
