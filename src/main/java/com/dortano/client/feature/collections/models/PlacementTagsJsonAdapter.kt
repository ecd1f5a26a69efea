/*
 * Converts PlacementTags to and from a JSON object with optional "value" and "primary" keys.
 * Reading never fails on a missing or null key, because both fields default to null, and unknown
 * keys are skipped. Writing emits both keys in a fixed order through the same two adapters.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

/**
 * ```
 * public final class PlacementTagsJsonAdapter : com.squareup.moshi.JsonAdapter<PlacementTags>()
 * ```
 *
 * @see PlacementTags
 */
public class PlacementTagsJsonAdapter(moshi: Moshi) : JsonAdapter<PlacementTags>() {
    /**
     * Indices 0 and 1 must stay matched to the value and primary branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value", "primary")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "value")

    /**
     * The boxed Boolean type lets primary stay null when the input leaves it out, which keeps it
     * distinct from false.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "primary")

    @Throws(IOException::class)
    public override fun fromJson(reader: JsonReader): PlacementTags? {
        var value: String? = null
        var primary: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value = stringAdapter.fromJson(reader)
                1 -> primary = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} yields PlacementTags(null, null).
        return PlacementTags(
            value = value,
            primary = primary,
        )
    }

    @Throws(IOException::class)
    public override fun toJson(writer: JsonWriter, value_: PlacementTags?) {
        // A null object is refused here, and a nullSafe() wrapper is needed to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("primary")
        booleanAdapter.toJson(writer, value_.primary)
        writer.endObject()
    }

    /**
     * 35 = 21 + 13 + 1, the length of "GeneratedJsonAdapter(PlacementTags)".
     */
    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("PlacementTags").append(')')
    }
}
