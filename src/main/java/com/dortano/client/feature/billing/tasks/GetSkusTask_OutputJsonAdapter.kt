/*
 * Converts GetSkusTask.Output to and from a JSON object with one optional key, skus, which holds a
 * list of strings. Unlike the other adapters here, it has no null or missing-key checks. The list
 * adapter, built from a parameterized List<String> type, handles the elements, and whatever it
 * returns, including null, goes straight into the model.
 */
package com.dortano.client.feature.billing.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetSkusTask_OutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetSkusTask.Output>() {
    private val options: JsonReader.Options = JsonReader.Options.of("skus")

    /**
     * Types.newParameterizedType keeps the String element type, which List::class.java alone would
     * lose to erasure.
     */
    private val skusAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ),
            emptySet(),
            "skus"
        )

    override fun fromJson(reader: JsonReader): GetSkusTask.Output {
        var skus: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check: "skus": null, a repeated key whose last value is null, or a
                // missing key all leave skus null.
                0 -> skus = skusAdapter.fromJson(reader)
                -1 -> {
                // Unrecognised keys are skipped along with their values.
                reader.skipName()
                reader.skipValue() }
                else -> {}
            }
        }
        reader.endObject()
        return GetSkusTask.Output(
            skus = skus,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GetSkusTask.Output?
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("skus")
        // A null skus is passed to the list adapter unchanged.
        skusAdapter.toJson(writer, value_.skus)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(22 + "GetSkusTask.Output".length) {
            append("GeneratedJsonAdapter(")
                .append("GetSkusTask.Output")
            append(')')
        }
}
