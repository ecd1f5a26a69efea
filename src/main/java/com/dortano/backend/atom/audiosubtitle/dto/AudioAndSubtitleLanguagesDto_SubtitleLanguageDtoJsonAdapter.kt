/*
 * Converts one subtitle language entry between a JSON object and SubtitleLanguageDto. The JSON
 * keys are "code", "name", "rank" and "defaultSubtitleLanguage". While reading, each known key
 * fills a nullable local, and unknown keys are skipped. Once the object closes, every local must
 * be set or the read throws with the JSON path. Writing emits the four keys in declaration order,
 * using adapters that Moshi resolves once, when this adapter is constructed.
 */
package com.dortano.backend.atom.audiosubtitle.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.io.IOException

class AudioAndSubtitleLanguagesDto_SubtitleLanguageDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AudioAndSubtitleLanguagesDto.SubtitleLanguageDto>() {
    /**
     * selectName maps these keys to 0 to 3 in this order, and to -1 for anything else.
     */
    private val options: Options = Options.of("code", "name", "rank", "defaultSubtitleLanguage")

    /**
     * Shared by code and name. A JSON number in place of a string makes the read throw rather than
     * converting the value.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * Bound to primitive int, so a value such as 2.5 or one beyond the int range fails instead of
     * being truncated.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "rank")

    /**
     * "default" is the property label that appears in null and missing errors for
     * defaultSubtitleLanguage.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "default")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AudioAndSubtitleLanguagesDto.SubtitleLanguageDto {
        var code: String? = null
        var name: String? = null
        var rank: Int? = null
        var defaultSubtitleLanguage: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key keeps its last value. A null value throws unexpectedNull right
                // away, pointing at the offending key.
                0 -> code = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("code", "code", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("name", "name", reader)
                2 -> rank = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("rank", "rank", reader)
                3 -> defaultSubtitleLanguage = booleanAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("default", "defaultSubtitleLanguage", reader)
                -1 -> {
                    // Both calls are needed, because leaving the value unread would make the next
                    // selectName read it as a key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Nothing is built until every key has been seen, so a key order such as rank before code
        // is accepted. A missing field throws, and the first missing field in argument order is
        // the one reported.
        return AudioAndSubtitleLanguagesDto.SubtitleLanguageDto(
            code ?: throw MoshiUtil.missingProperty("code", "code", reader),
            name ?: throw MoshiUtil.missingProperty("name", "name", reader),
            rank ?: throw MoshiUtil.missingProperty("rank", "rank", reader),
            defaultSubtitleLanguage
                ?: throw MoshiUtil.missingProperty("default", "defaultSubtitleLanguage", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: AudioAndSubtitleLanguagesDto.SubtitleLanguageDto?) {
        // This adapter is strict about null, and Moshi's nullSafe() wrapper is the way to allow a
        // null value.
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
        writer.name("defaultSubtitleLanguage")
        booleanAdapter.toJson(writer, value_.defaultSubtitleLanguage)
        writer.endObject()
    }

    override fun toString(): String {
        // The 70 is only an initial buffer size hint, and the result is the same whatever its
        // value.
        return java.lang.StringBuilder(70).append("GeneratedJsonAdapter(").append("AudioAndSubtitleLanguagesDto.SubtitleLanguageDto").append(')').toString()
    }
}
