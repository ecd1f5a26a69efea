/*
 * Converts LabelsFeatureConfiguration to and from a JSON object whose only recognised name is
 * "endpoint". fromJson reads names one by one, stores the endpoint string, skips every other name,
 * and builds the instance only after the object closes. toJson writes that one field back.
 */
package com.dortano.client.features.labels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class LabelsFeatureConfigurationJsonAdapter(moshi: Moshi) :
    JsonAdapter<LabelsFeatureConfiguration>() {
    /**
     * Index 0 in this options list is "endpoint"; selectName returns -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("endpoint")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "endpoint")

    override fun fromJson(reader: JsonReader): LabelsFeatureConfiguration {
        var endpoint: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null fails here at once instead of counting as absent; a repeated
                    // "endpoint" overwrites the earlier value.
                    endpoint = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "endpoint",
                        "endpoint",
                        reader
                    )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name leaves the reader positioned on the
                    // next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after the whole object is consumed, so an object with no "endpoint" throws
        // a missing-property error here.
        return LabelsFeatureConfiguration(
            endpoint = endpoint ?: throw MoshiUtil.missingProperty("endpoint", "endpoint", reader)
        )
    }

    @Suppress("DEPRECATION")
    override fun toJson(writer: JsonWriter, value_: LabelsFeatureConfiguration?) {
        // A null top-level value is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("endpoint")
        stringAdapter.toJson(writer, value_.endpoint)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(48) {
            append("GeneratedJsonAdapter(").append("LabelsFeatureConfiguration")
                .append(')')
        }
}
