/*
 * Turns the top-level JSON object into an AudioAndSubtitleLanguagesDto and writes it back out.
 * fromJson walks the object's keys and hands each list to a list adapter that Moshi resolves once,
 * in the constructor. Each list adapter in turn uses whatever adapter Moshi has for the element
 * type. Null or missing lists fail with a JsonDataException that carries the reader's path, and
 * keys it does not know are skipped.
 */
package com.dortano.backend.atom.audiosubtitle.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.io.IOException

class AudioAndSubtitleLanguagesDtoJsonAdapter (
    moshi: Moshi,
) : JsonAdapter<AudioAndSubtitleLanguagesDto>() {
    /**
     * selectName returns the index of the matched key, so "language" is 0 and "subtitleLanguage"
     * is 1. Any other key returns -1.
     */
    private val options: Options = Options.of("language", "subtitleLanguage")

    /**
     * Resolved once per adapter instance and reused on every call. It returns null for a JSON
     * null, which fromJson turns into an error.
     */
    private val listOfAudioLanguageDtoAdapter: JsonAdapter<List<AudioAndSubtitleLanguagesDto.AudioLanguageDto>?>
            = moshi.adapter(Types.newParameterizedType(List::class.java, AudioAndSubtitleLanguagesDto.AudioLanguageDto::class.java), emptySet(), "audioLanguages")

    private val listOfSubtitleLanguageDtoAdapter: JsonAdapter<List<AudioAndSubtitleLanguagesDto.SubtitleLanguageDto>?>
            = moshi.adapter(Types.newParameterizedType(List::class.java, AudioAndSubtitleLanguagesDto.SubtitleLanguageDto::class.java), emptySet(), "subtitleLanguages")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AudioAndSubtitleLanguagesDto {
        var audioLanguages: List<AudioAndSubtitleLanguagesDto.AudioLanguageDto>? = null
        var subtitleLanguages: List<AudioAndSubtitleLanguagesDto.SubtitleLanguageDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the later value overwrites the earlier one. An explicit
                // null fails here, while an absent key fails only after the whole object has been
                // read.
                0 -> audioLanguages = listOfAudioLanguageDtoAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("audioLanguages", "language", reader)
                1 -> subtitleLanguages = listOfSubtitleLanguageDtoAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("subtitleLanguages", "subtitleLanguage", reader)
                -1 -> {
                    // The unmatched name and its whole value, even a nested object, must both be
                    // consumed so that hasNext and selectName stay aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked only after endObject. For example, {"language": []} reads fully
        // and then throws missingProperty for "subtitleLanguage".
        return AudioAndSubtitleLanguagesDto(
            audioLanguages
                ?: throw MoshiUtil.missingProperty("audioLanguages",
                    "language", reader),
            subtitleLanguages
                ?: throw MoshiUtil.missingProperty("subtitleLanguages",
                    "subtitleLanguage", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: AudioAndSubtitleLanguagesDto?) {
        // Top-level nulls are rejected because the data class cannot represent them. A caller that
        // needs to write null must wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("language")
        // The output key order is fixed as "language" then "subtitleLanguage", whatever order the
        // input used.
        listOfAudioLanguageDtoAdapter.toJson(writer, value_.audioLanguages)
        writer.name("subtitleLanguage")
        listOfSubtitleLanguageDtoAdapter.toJson(writer, value_.subtitleLanguages)
        writer.endObject()
    }

    override fun toString(): String {
        // The 50 is only the StringBuilder's initial capacity, and the builder grows if the text
        // is longer.
        return java.lang.StringBuilder(50).append("GeneratedJsonAdapter(").append("AudioAndSubtitleLanguagesDto").append(')')
            .toString()
    }
}
