/*
 * Converts GetRsnAddonsTask.Input.Zipcode to and from a JSON object that has one required string
 * key, zipCode. fromJson matches each key against the options table and reads the value with the
 * String adapter from Moshi. It builds the model only after the object is closed, and toJson
 * writes the same single key back.
 */
package com.dortano.client.feature.billing.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class GetRsnAddonsTask_Input_ZipcodeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetRsnAddonsTask.Input.Zipcode>() {
    private val options: JsonReader.Options = JsonReader.Options.of("zipCode")

    private val zipCodeAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "zipCode"
        )

    override fun fromJson(reader: JsonReader): GetRsnAddonsTask.Input.Zipcode {
        var zipCode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    zipCode = zipCodeAdapter.fromJson(reader)
                    // An explicit "zipCode": null fails at once with a JsonDataException naming
                    // the key, so a null value is never treated as an absent one.
                    if (zipCode == null) {
                        throw MoshiUtil.unexpectedNull(
                            "zipCode", "zipCode", reader
                        )
                    }
                }

                -1 -> {
                    // Unknown keys are skipped together with their values, so
                    // {"zipCode":"x","extra":1} still parses.
                    reader.skipName()
                    reader.skipValue()
                }

                else -> {}
            }
        }
        reader.endObject()

        // Throws a missing-property error only when the key never appeared; if the key repeats,
        // the last value read wins.
        return GetRsnAddonsTask.Input.Zipcode(
            zipCode = zipCode ?: throw MoshiUtil.missingProperty(
                "zipCode", "zipCode", reader
            )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GetRsnAddonsTask.Input.Zipcode?
    ) {
        // A null model must be written through a nullSafe() wrapper around this adapter.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("zipCode")
        zipCodeAdapter.toJson(writer, value_.zipCode)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(22 + "GetRsnAddonsTask.Input.Zipcode".length) {
            append("GeneratedJsonAdapter(")
                .append("GetRsnAddonsTask.Input.Zipcode")
            append(')')
        }
}
