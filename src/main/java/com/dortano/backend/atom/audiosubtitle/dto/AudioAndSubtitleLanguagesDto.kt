/*
 * Holds the audio and subtitle language lists read from a JSON object with the keys "language" and
 * "subtitleLanguage". Each entry has a code, a display name, a rank and a default flag, and @Json
 * maps each JSON key onto the Kotlin property.
 */
package com.dortano.backend.atom.audiosubtitle.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioAndSubtitleLanguagesDto(
    @Json(name = "language") val audioLanguages: List<AudioLanguageDto>,
    @Json(name = "subtitleLanguage") val subtitleLanguages: List<SubtitleLanguageDto>,
) {
    /**
     * Every property is non-null and has no default value, so the matching adapter must find all
     * four keys before it can build an entry.
     */
    @JsonClass(generateAdapter = true)
    data class AudioLanguageDto(
        @Json(name = "code") val code: String,
        @Json(name = "name") val name: String,
        @Json(name = "rank") val rank: Int,
        @Json(name = "defaultAudioLanguage") val defaultAudioLanguage: Boolean
    ) {
        /**
         * Labels the flag "default" rather than using the full property name that the data class's
         * own toString would print.
         */
        override fun toString(): String {
            return "AudioLanguageDto(code=$code, name=$name, rank=$rank, default=$defaultAudioLanguage)"
        }
    }

    @JsonClass(generateAdapter = true)
    data class SubtitleLanguageDto(
        @Json(name = "code") val code: String,
        @Json(name = "name") val name: String,
        @Json(name = "rank") val rank: Int,
        @Json(name = "defaultSubtitleLanguage") val defaultSubtitleLanguage: Boolean
    ) {
        /**
         * Shortens the flag label to "default" in the same way as the audio entry, so log lines
         * for both kinds look alike.
         */
        override fun toString(): String {
            return "SubtitleLanguageDto(code=$code, name=$name, rank=$rank, default=$defaultSubtitleLanguage)"
        }
    }
}
