/*
 * Reads and writes LegalInfoDto as a JSON object with one required string key, "content". fromJson
 * scans every key, ignores the unknown ones and keeps the "content" value. It throws if that key
 * is missing or null. toJson writes the single key back.
 */
package com.dortano.backend.widget.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class LegalInfoDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LegalInfoDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "content")

    override fun toString(): String {
        return "GeneratedJsonAdapter(LegalInfoDto)"
    }


    override fun fromJson(reader: JsonReader): LegalInfoDto {
        reader.beginObject()
        var content: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "content" appears twice, the later value replaces the earlier one. A JSON
                // null throws rather than being stored.
                0 -> content = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "content", "content", reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LegalInfoDto(
            content = content
                ?: throw MoshiUtil.missingProperty("content", "content", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LegalInfoDto?) {
        // A null DTO is rejected instead of written as JSON null; callers who need nullable output
        // wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
