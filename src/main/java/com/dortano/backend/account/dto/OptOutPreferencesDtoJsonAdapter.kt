/*
 * Reads and writes OptOutPreferencesDto as a JSON object with one known key, passing its value to
 * a nullable NflDto adapter. fromJson leaves the entry null when the key is absent or null and
 * skips any other key, so {} becomes a DTO with a null entry. toJson always writes the key.
 */
package com.dortano.backend.account.dto

import com.dortano.backend.account.dto.NflConsentRequest.NflDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class OptOutPreferencesDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OptOutPreferencesDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("nfl")

    private val nflDtoAdapter = moshi.adapter<NflDto?>(NflDto::class.java, emptySet(), "nfl")

    @Suppress("UNUSED_VALUE")
    override fun fromJson(reader: JsonReader): OptOutPreferencesDto {
        var nfl: NflDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> nfl = nflDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OptOutPreferencesDto(
            nfl = nfl
        )
    }

    override fun toJson(writer: JsonWriter, value: OptOutPreferencesDto?) {
        // A null DTO is rejected. Callers with nullable values must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nfl")
        nflDtoAdapter.toJson(writer, value.nfl)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 42 is the exact length: 21 for the prefix, 20 for the type name and 1 for the
        // parenthesis.
        return buildString(42) {
            append("GeneratedJsonAdapter(")
            append("OptOutPreferencesDto")
            append(')')
        }
    }
}
