/*
 * Converts GetPersonalisedResponse to and from a JSON object, handing each field to adapters
 * obtained once from the Moshi instance at construction. Reading gathers fields into nullable
 * locals in whatever order their keys arrive, then builds the response. That means id, type and
 * rails must be present and non-null, while title may be null or absent. Writing emits the four
 * keys in a fixed order.
 */
package com.dortano.backend.sections.dto.responses

import com.dortano.backend.sections.dto.Section
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class GetPersonalisedResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetPersonalisedResponse>() {
    /**
     * Each name's index here is the case number selectName returns in fromJson, so reordering this
     * list changes which field a key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "title", "rails")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Unlike id and type, values read through this adapter are never checked for null, which is
     * what lets title be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title",
    )

    private val railsAdapter: JsonAdapter<Map<String, Section>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Section::class.java,
        ),
        emptySet(),
        "rails",
    )

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("GetPersonalisedResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GetPersonalisedResponse {
        var id: String? = null
        var type: String? = null
        var title: String? = null
        var rails: Map<String, Section>? = null

        reader.beginObject()

        // A repeated key overwrites the earlier value, and a key that never appears leaves its
        // local null for the missingProperty checks after endObject.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A key that is present but holds JSON null fails here with unexpectedNull,
                    // which is a different error from the missingProperty thrown when the key is
                    // absent altogether.
                    if (id == null) {
                        throw unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw unexpectedNull("type", "type", reader)
                    }
                }

                2 -> title = nullableStringAdapter.fromJson(reader)

                3 -> {
                    rails = railsAdapter.fromJson(reader)
                    if (rails == null) {
                        throw unexpectedNull("rails", "rails", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Example: {"id":"a","type":"b","rails":{}} yields a response with a null title and empty
        // rails, while the same object without rails throws missingProperty.
        return GetPersonalisedResponse(
            id = id ?: throw missingProperty("id", "id", reader),
            type = type ?: throw missingProperty("type", "type", reader),
            title = title,
            rails = rails ?: throw missingProperty("rails", "rails", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetPersonalisedResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("rails")
        railsAdapter.toJson(writer, value_.rails)
        writer.endObject()
    }
}
