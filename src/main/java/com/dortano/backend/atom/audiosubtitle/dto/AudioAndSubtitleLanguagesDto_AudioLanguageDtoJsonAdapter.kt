/*
 * Reads and writes one audio language entry as a JSON object with "code", "name", "rank" and
 * "defaultAudioLanguage". fromJson collects each field into a nullable local while it scans the
 * keys, then builds the entry only after endObject. It throws if any field was null or absent.
 * toJson writes the four fields in a fixed order. The three value adapters are looked up from the
 * Moshi instance once, at construction.
 */
package com.dortano.backend.atom.audiosubtitle.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.io.IOException

class AudioAndSubtitleLanguagesDto_AudioLanguageDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AudioAndSubtitleLanguagesDto.AudioLanguageDto>() {
    /**
     * The order here sets the indices used by the when below: code 0, name 1, rank 2,
     * defaultAudioLanguage 3.
     */
    private val options: Options = Options.of("code", "name", "rank", "defaultAudioLanguage")

    /**
     * One string adapter serves both code and name, since both are plain strings.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * Uses the primitive int type. Moshi's int adapter rejects numbers that are not exact ints,
     * such as 3.5 or 3000000000, with a JsonDataException.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "rank")

    /**
     * Errors for this field report the property name as "default" together with the JSON key
     * "defaultAudioLanguage".
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "default")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AudioAndSubtitleLanguagesDto.AudioLanguageDto {
        var code: String? = null
        var name: String? = null
        var rank: Int? = null
        var defaultAudioLanguage: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected at once with the reader's current path, rather
                // than being left unset and later reported as missing.
                0 -> code = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("code", "code", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("name", "name", reader)
                2 -> rank = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("rank", "rank", reader)
                3 -> defaultAudioLanguage = booleanAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("default", "defaultAudioLanguage", reader)
                -1 -> {
                    // Skipping both the name and the value keeps extra server keys from breaking
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The presence check runs in argument order, so an object missing both code and rank
        // reports only code.
        return AudioAndSubtitleLanguagesDto.AudioLanguageDto(
            code ?: throw MoshiUtil.missingProperty("code", "code", reader),
            name ?: throw MoshiUtil.missingProperty("name", "name", reader),
            rank ?: throw MoshiUtil.missingProperty("rank", "rank", reader),
            defaultAudioLanguage
                ?: throw MoshiUtil.missingProperty("default", "defaultAudioLanguage", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: AudioAndSubtitleLanguagesDto.AudioLanguageDto?) {
        // Null is not encoded as JSON null, so nullable uses need the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("rank")
        intAdapter.toJson(writer, value_.rank)
        writer.name("defaultAudioLanguage")
        booleanAdapter.toJson(writer, value_.defaultAudioLanguage)
        writer.endObject()
    }

    override fun toString(): String {
        // The number passed to the StringBuilder is just a starting capacity, so a longer label
        // still fits.
        return java.lang.StringBuilder(67).append("GeneratedJsonAdapter(").append("AudioAndSubtitleLanguagesDto.AudioLanguageDto").append(')').toString()
    }
}
