/*
 * Converts AlternativeDate to and from a JSON object with the keys dateType, type and value, all
 * handled by one shared nullable string adapter. fromJson gathers the fields in any order and
 * builds the object only after the closing brace. toJson names every key, but whether null values
 * are kept depends on the writer's serializeNulls setting.
 */
package com.selnelix.domain.node.entity.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class AlternativeDateJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AlternativeDate>() {
    private val options: JsonReader.Options = JsonReader.Options.of("dateType", "type", "value")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "dateType")

    public override fun toString(): String = "GeneratedJsonAdapter(${"AlternativeDate"})"

    public override fun fromJson(reader: JsonReader): AlternativeDate {
        var dateType: String? = null
        var type: String? = null
        var `value`: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key; the unknown
            // key is then skipped along with its value, so extra fields are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dateType = stringAdapter.fromJson(reader)
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                }
                2 -> {
                    `value` = stringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Absent keys leave their variable null, so an empty object {} yields all-null fields. A
        // repeated key keeps its last value.
        return AlternativeDate(
            dateType = dateType,
            type = type,
            `value` = `value`
        )
    }

    public override fun toJson(writer: JsonWriter, value: AlternativeDate?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dateType")
        stringAdapter.toJson(writer, value.dateType)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("value")
        stringAdapter.toJson(writer, value.`value`)
        writer.endObject()
    }
}
