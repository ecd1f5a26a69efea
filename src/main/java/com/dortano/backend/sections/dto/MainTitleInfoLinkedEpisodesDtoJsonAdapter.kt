/*
 * Converts MainTitleInfoLinkedEpisodesDto to and from a JSON object with Moshi. fromJson matches
 * each key against a fixed options list, stores matches in local variables, skips unknown keys and
 * builds the DTO once the object ends. toJson writes all four keys in the same fixed order whether
 * or not their values are null.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MainTitleInfoLinkedEpisodesDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MainTitleInfoLinkedEpisodesDto>() {
    /**
     * List positions 0 to 3 must match the when branches in fromJson; reordering this list without
     * the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contentId", "format", "nodeId",
            "providerVariantId")
    /**
     * One nullable-string adapter is shared by all four fields because they have the same type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "contentId")

    override fun fromJson(reader: JsonReader): MainTitleInfoLinkedEpisodesDto {
        // Each local starts as null, so any key absent from the input yields a null field.
        var contentId: String? = null
        var format: String? = null
        var nodeId: String? = null
        var providerVariantId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"nodeId":"n","format":"f","extra":true}, nodeId gets index 2, format index 1
            // and extra -1, giving contentId and providerVariantId null.
            when (reader.selectName(options)) {
                0 -> contentId = nullableStringAdapter.fromJson(reader)
                1 -> format = nullableStringAdapter.fromJson(reader)
                2 -> nodeId = nullableStringAdapter.fromJson(reader)
                3 -> providerVariantId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader positioned at the
                    // next key; a duplicate known key simply overwrites its earlier value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MainTitleInfoLinkedEpisodesDto(
            contentId = contentId,
            format = format,
            nodeId = nodeId,
            providerVariantId = providerVariantId
        )
    }

    override fun toJson(writer: JsonWriter, value_: MainTitleInfoLinkedEpisodesDto?) {
        // A null DTO throws instead of writing JSON null; wrap the adapter with nullSafe() where
        // the DTO may be absent.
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
     * The capacity of 52 is the exact output length: 21 + 30 + 1 characters.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("MainTitleInfoLinkedEpisodesDto").append(")")
    }
}
