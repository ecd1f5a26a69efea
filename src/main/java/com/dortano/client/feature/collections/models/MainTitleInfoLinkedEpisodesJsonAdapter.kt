/*
 * Maps MainTitleInfoLinkedEpisodes to and from a JSON object whose four keys match the property
 * names, all read as nullable strings. Every property starts null, so missing keys, JSON nulls and
 * an empty object all give a value with nulls. Unknown keys are skipped.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MainTitleInfoLinkedEpisodesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MainTitleInfoLinkedEpisodes>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("contentId", "format", "nodeId", "providerVariantId")

    /**
     * This one adapter is shared by all four fields, since each of them is a nullable string.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "contentId")

    override fun fromJson(reader: JsonReader): MainTitleInfoLinkedEpisodes {
        var contentId: String? = null
        var format: String? = null
        var nodeId: String? = null
        var providerVariantId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The indexes follow the order in options. A repeated key overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                0 -> contentId = nullableStringAdapter.fromJson(reader)
                1 -> format = nullableStringAdapter.fromJson(reader)
                2 -> nodeId = nullableStringAdapter.fromJson(reader)
                3 -> providerVariantId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MainTitleInfoLinkedEpisodes(
            contentId = contentId,
            format = format,
            nodeId = nodeId,
            providerVariantId = providerVariantId
        )
    }

    /**
     * Writes all four keys in a fixed order. A null instance throws instead of being written as
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: MainTitleInfoLinkedEpisodes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentId")
        nullableStringAdapter.toJson(writer, value_.contentId)
        writer.name("format")
        nullableStringAdapter.toJson(writer, value_.format)
        writer.name("nodeId")
        nullableStringAdapter.toJson(writer, value_.nodeId)
        writer.name("providerVariantId")
        nullableStringAdapter.toJson(writer, value_.providerVariantId)
        writer.endObject()
    }

    /**
     * 49 is the exact length: 21 for the prefix, 27 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("MainTitleInfoLinkedEpisodes").append(')')
    }
}
