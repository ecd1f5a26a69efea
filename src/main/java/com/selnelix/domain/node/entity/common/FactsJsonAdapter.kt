/*
 * Converts Facts to and from a JSON object with the keys factIcon and factText. fromJson walks the
 * object's names once, matches each against a prebuilt options table and keeps recognised values
 * in locals until the object closes, then builds Facts. toJson writes both keys in a fixed order
 * through one shared nullable String adapter.
 */
package com.selnelix.domain.node.entity.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FactsJsonAdapter(moshi: Moshi) : JsonAdapter<Facts>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is factIcon and 1 is
     * factText.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("factIcon", "factText")

    /**
     * One String adapter serves both fields; the trailing name only labels this lookup.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "factIcon"
    )

    /**
     * Absent keys leave their field null, and a repeated key keeps its last value, so two factText
     * entries "a" then "b" give "b".
     */
    override fun fromJson(reader: JsonReader): Facts {
        var factIcon: String? = null
        var factText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> factIcon = stringAdapter.fromJson(reader)
                1 -> factText = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Facts(
            factIcon = factIcon,
            factText = factText
        )
    }

    override fun toJson(writer: JsonWriter, value_: Facts?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields go to the writer as JSON nulls; whether their names appear depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("factIcon")
        stringAdapter.toJson(writer, value_.factIcon)

        writer.name("factText")
        stringAdapter.toJson(writer, value_.factText)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"Facts"})"
}
