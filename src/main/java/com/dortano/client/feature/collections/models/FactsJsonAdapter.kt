/*
 * Converts Facts to and from a JSON object for Moshi. fromJson matches each name against options
 * by index and decodes its value with the one string adapter. toJson writes both names in a fixed
 * order. When a field is added, the options table, the index branches and the write order must
 * change together.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class FactsJsonAdapter(moshi: Moshi) : JsonAdapter<Facts>() {
    private val options: JsonReader.Options = JsonReader.Options.of("factIcon",
            "factText")

    /**
     * One adapter serves both string fields, though the name passed is only the first of them.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "factIcon")

    override fun fromJson(reader: JsonReader): Facts {
        var factIcon: String? = null
        var factText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> factIcon = stringAdapter.fromJson(reader)
                1 -> factText = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its property null, and a repeated key keeps only its
        // last value.
        return Facts(
                factIcon = factIcon,
                factText = factText
        )
    }

    /**
     * Writes factIcon and then factText. A null Facts throws instead of becoming a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: Facts?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("factIcon")
        stringAdapter.toJson(writer, value_.factIcon)
        writer.name("factText")
        stringAdapter.toJson(writer, value_.factText)
        writer.endObject()
    }

    /**
     * The capacity of 27 is the exact length of GeneratedJsonAdapter(Facts): 21 + 5 + 1
     * characters.
     */
    public override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Facts").append(')')
    }
}
