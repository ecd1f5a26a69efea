/*
 * Reads and writes Terms as a JSON object with Moshi. fromJson loops over the keys, dispatches on
 * each key's index in options and skips unknown keys. It builds Terms only after endObject. Both
 * fields are mandatory: a null value fails at its key, and an absent one fails after the object
 * closes. toJson writes both keys in a fixed order.
 */
package com.dortano.feature.contentratings.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

@Suppress("unused")
public class TermsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Terms>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "abbreviation",
        "description"
    )

    /**
     * One string adapter serves both fields for reading and writing; its name argument mentions
     * abbreviation only.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "abbreviation")

    override fun fromJson(reader: JsonReader): Terms {
        var abbreviation: String? = null
        var description: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    abbreviation = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "abbreviation",
                        "abbreviation",
                        reader
                    )
                }

                1 -> {
                    description = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "description",
                        "description",
                        reader
                    )
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"abbreviation":"PG"} the loop ends with description still null, so this throws
        // missingProperty for description.
        return Terms(
            abbreviation = abbreviation ?: throw JsonUtil.missingProperty("abbreviation", "abbreviation", reader),
            description = description ?: throw JsonUtil.missingProperty("description", "description", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Terms?) {
        // A null Terms is rejected here, so callers that write nullable values must wrap the
        // adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("abbreviation")
        stringAdapter.toJson(writer, value_.abbreviation)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Terms").append(')')
    }
}
