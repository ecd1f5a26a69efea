/*
 * Reads and writes DeeplinkProductFilterData as a JSON object by hand. Field names are matched
 * against a precompiled Options table, and the table's index order drives the branches in
 * fromJson. Decoding kind and the two segment lists is left to adapters taken from the supplied
 * Moshi at construction. Fields missing from the input stay null, and unknown names are skipped
 * along with their values.
 */
package com.dortano.legacy.deeplinks.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DeeplinkProductFilterDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeeplinkProductFilterData>() {

    /**
     * selectName returns 0, 1 or 2 in this order, so reordering these names means updating the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("kind",
        "requiredAccountSegments", "requiredContentSegments")

    private val nullableKindAdapter: JsonAdapter<DeeplinkProductFilterData.Kind?> =
        moshi.adapter(DeeplinkProductFilterData.Kind::class.java, emptySet(), "kind")

    /**
     * One adapter serves both segment lists because they share the List<String> type; the name
     * argument only labels error messages.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "requiredAccountSegments")

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("DeeplinkProductFilterData").append(')')
    }

    /**
     * A name that appears twice keeps its last value, and an object with no known names yields a
     * filter with all fields null.
     */
    override fun fromJson(reader: JsonReader): DeeplinkProductFilterData {
        var kind: DeeplinkProductFilterData.Kind? = null
        var requiredAccountSegments: List<String>? = null
        var requiredContentSegments: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> kind = nullableKindAdapter.fromJson(reader)
                1 -> requiredAccountSegments = nullableListOfStringAdapter.fromJson(reader)
                2 -> requiredContentSegments = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeeplinkProductFilterData(
            kind = kind,
            requiredAccountSegments = requiredAccountSegments,
            requiredContentSegments = requiredContentSegments
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeeplinkProductFilterData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the same order as the options table, and each value's encoding is
        // left to the matching field adapter.
        writer.beginObject()
        writer.name("kind")
        nullableKindAdapter.toJson(writer, value_.kind)
        writer.name("requiredAccountSegments")
        nullableListOfStringAdapter.toJson(writer, value_.requiredAccountSegments)
        writer.name("requiredContentSegments")
        nullableListOfStringAdapter.toJson(writer, value_.requiredContentSegments)
        writer.endObject()
    }
}
