/*
 * Converts BadgingTuneInBadgingDto to and from a three-key JSON object. It reads keys by their
 * index in options, skips unknown keys, and writes message, value and renderHint in that order.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BadgingTuneInBadgingDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BadgingTuneInBadgingDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message", "value", "renderHint")

    /**
     * One String adapter serves both message and value, since both are nullable strings.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

    private val renderHintAdapter: JsonAdapter<RenderHintDto?> = moshi.adapter(RenderHintDto::class.java, emptySet(), "renderHint")

    override fun fromJson(reader: JsonReader): BadgingTuneInBadgingDto {
        var message: String? = null
        var value: String? = null
        var renderHint: RenderHintDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> message = stringAdapter.fromJson(reader)
                1 -> value = stringAdapter.fromJson(reader)
                2 -> renderHint = renderHintAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped together with their whole value, so extra keys in
                    // the JSON do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared stays null, and a repeated key keeps its last value.
        return BadgingTuneInBadgingDto(
            message = message,
            value = value,
            renderHint = renderHint,
        )
    }

    override fun toJson(writer: JsonWriter, value_: BadgingTuneInBadgingDto?) {
        // Only a non-null value_ is accepted here, and nullSafe() is the wrapper for nullable
        // writes.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("renderHint")
        renderHintAdapter.toJson(writer, value_.renderHint)
        writer.endObject()
    }

    /**
     * Capacity 45 equals 21 + 23 + 1, the length of GeneratedJsonAdapter(BadgingTuneInBadgingDto).
     */
    override fun toString(): String {
        return (
            StringBuilder(45).append("GeneratedJsonAdapter(").append("BadgingTuneInBadgingDto")
                .append(')').toString()
            )
    }
}
