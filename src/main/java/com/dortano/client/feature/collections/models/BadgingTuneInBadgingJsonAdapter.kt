/*
 * Reads and writes BadgingTuneInBadging as a JSON object through Moshi, with one string adapter
 * shared by message and value and a separate adapter for RenderHint. fromJson fills locals by
 * matching keys and skips the rest; toJson always writes the three keys in declaration order.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BadgingTuneInBadgingJsonAdapter(moshi: Moshi) :
    JsonAdapter<BadgingTuneInBadging>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message", "value", "renderHint")

    /**
     * Looked up under the name "message" but also used for the value property, since both are
     * nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    private val nullableRenderHintAdapter: JsonAdapter<RenderHint?> =
        moshi.adapter(RenderHint::class.java, emptySet(), "renderHint")

    override fun fromJson(reader: JsonReader): BadgingTuneInBadging? {
        reader.beginObject()
        var message: String? = null
        var value: String? = null
        var renderHint: RenderHint? = null
        // Missing keys leave their field null; unknown keys are skipped as name then value so the
        // next hasNext call sees a key.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> message = nullableStringAdapter.fromJson(reader)
                1 -> value = nullableStringAdapter.fromJson(reader)
                2 -> renderHint = nullableRenderHintAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BadgingTuneInBadging(
            message = message,
            value = value,
            renderHint = renderHint
        )
    }

    override fun toJson(writer: JsonWriter, value: BadgingTuneInBadging?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value.value)
        writer.name("renderHint")
        nullableRenderHintAdapter.toJson(writer, value.renderHint)
        writer.endObject()
    }

    override fun toString(): String {
        // 42 is the exact result length: 21 prefix characters, 20 for "BadgingTuneInBadging" and 1
        // closing parenthesis.
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("BadgingTuneInBadging").append(')')
        }
    }
}
