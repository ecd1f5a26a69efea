/*
 * Reads and writes ShortFormRelationshipsDto as a JSON object with the keys "trailers" and
 * "parents_shortforms". Both fields are optional, so fromJson never fails on a missing or null
 * entry and just leaves that field null. toJson writes both keys every time, in the same order.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JsonAdapter for moshi, for json codegen
 */
internal class ShortFormRelationshipsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ShortFormRelationshipsDto>() {

    /**
     * Index 0 maps to trailers and index 1 to parents_shortforms in fromJson; this JSON key uses
     * an underscore, unlike the Kotlin property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("trailers", "parents_shortforms")

    private val trailersAdapter: JsonAdapter<ShortFormRelationshipsTrailers> = moshi.adapter(
        ShortFormRelationshipsTrailers::class.java,
        emptySet(),
        "trailers"
    )

    private val parentsShortformsAdapter: JsonAdapter<ShortFormRelationshipsParentShortform> = moshi.adapter(
        ShortFormRelationshipsParentShortform::class.java,
        emptySet(),
        "parentsShortforms"
    )

    /**
     * An empty object {} yields a dto with both fields null, and a repeated key is read again and
     * replaces the earlier value.
     */
    override fun fromJson(reader: JsonReader): ShortFormRelationshipsDto {
        reader.beginObject()
        var trailers: ShortFormRelationshipsTrailers? = null
        var parentsShortforms: ShortFormRelationshipsParentShortform? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    trailers = trailersAdapter.fromJson(reader)
                }
                1 -> {
                    parentsShortforms = parentsShortformsAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown keys are dropped together with their value so the loop can continue
                    // at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return ShortFormRelationshipsDto(
            trailers = trailers,
            parentsShortforms = parentsShortforms
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ShortFormRelationshipsDto?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("trailers")
        trailersAdapter.toJson(writer, value_.trailers)
        writer.name("parents_shortforms")
        parentsShortformsAdapter.toJson(writer, value_.parentsShortforms)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(ShortFormRelationshipsDto)".substring(startIndex = 0)
}
