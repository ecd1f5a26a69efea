/*
 * Reads and writes LiveDetailsElementsEntity as a JSON object with optional type and value
 * strings. Both keys go through one nullable String adapter, and unknown keys are skipped. A
 * missing key or an explicit null leaves the property null instead of raising an error.
 */
package com.dortano.feature.browse.db.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LiveDetailsElementsEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<LiveDetailsElementsEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "value",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type",
    )

    override fun fromJson(reader: JsonReader): LiveDetailsElementsEntity {
        reader.beginObject()

        var type: String? = null
        var value: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Keys may arrive in any order or repeat; a repeated key keeps its last value.
                0 -> type = nullableStringAdapter.fromJson(reader)
                1 -> value = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LiveDetailsElementsEntity(
            type = type,
            value = value,
        )
    }

    override fun toJson(writer: JsonWriter, value_: LiveDetailsElementsEntity?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Both keys are always written, even when null; the writer's serializeNulls setting
        // decides whether null names are kept.
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)

        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)

        writer.endObject()
    }

    /**
     * Capacity 47 equals the length of "GeneratedJsonAdapter(LiveDetailsElementsEntity)".
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("LiveDetailsElementsEntity").append(')')
    }
}
