/*
 * Converts the ageRating JSON object to and from PlayerStateData.Pin with Moshi, reading through a
 * name table and writing through a shared nullable String adapter. Reading accepts absent or
 * unknown keys, and writing refuses a null Pin.
 */
package com.dortano.feature.chromecast.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class PlayerStateData_PinJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlayerStateData.Pin>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ageRating")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "ageRating")

    override fun fromJson(reader: JsonReader): PlayerStateData.Pin {
        // Stays null when the key is absent, so {} and {"ageRating":null} both give Pin(ageRating
        // = null); a repeated key keeps the last value read.
        var ageRating: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ageRating = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return PlayerStateData.Pin(
            ageRating = ageRating,
        )
    }

    override fun toJson(writer: JsonWriter, value_: PlayerStateData.Pin?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ageRating")
        nullableStringAdapter.toJson(writer, value_.ageRating)
        writer.endObject()
    }

    /**
     * Capacity 41 is the exact length: 21 for the prefix, 19 for PlayerStateData.Pin and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter(").append("PlayerStateData.Pin").append(')')
        }
}
