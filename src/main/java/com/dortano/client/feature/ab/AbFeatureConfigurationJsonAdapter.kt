/*
 * Converts AbFeatureConfiguration to and from a JSON object with four required keys, matching each
 * key by its position in one options table. fromJson collects values into nullable locals while it
 * scans the object, and builds the instance only after the object is closed. toJson writes the
 * same keys in the same order.
 */
package com.dortano.client.feature.ab

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as MoshiUtil

class AbFeatureConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<AbFeatureConfiguration>() {

    /**
     * fromJson's when branches depend on this index order, from 0 for v1Endpoint to 3 for version,
     * so reordering these names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "v1Endpoint", "v2Endpoint", "timeout", "version"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "v1Endpoint"
    )

    private val longAdapter: JsonAdapter<Long> = moshi
        .adapter(Long::class.java, emptySet(), "timeout")

    override fun toString(): String {
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("AbFeatureConfiguration").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): AbFeatureConfiguration {
        // A local stays null until its key is read, which is how a missing key is detected after
        // the loop; a repeated key overwrites the earlier value.
        var v1Endpoint: String? = null
        var v2Endpoint: String? = null
        var timeout: Long? = null
        var version: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any of the four keys fails here at once with
                // unexpectedNull, not later as a missing property.
                0 -> v1Endpoint = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("v1Endpoint", "v1Endpoint", reader)
                1 -> v2Endpoint = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("v2Endpoint", "v2Endpoint", reader)
                2 -> timeout = longAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("timeout", "timeout", reader)
                3 -> version = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("version", "version", reader)
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    // An unknown key such as "extra" is dropped together with its whole value,
                    // nested or not, so extra fields do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked in declaration order, so {"timeout":5} fails on v1Endpoint first with
        // missingProperty.
        return AbFeatureConfiguration(
            v1Endpoint = v1Endpoint
                ?: throw MoshiUtil.missingProperty("v1Endpoint", "v1Endpoint", reader),
            v2Endpoint = v2Endpoint
                ?: throw MoshiUtil.missingProperty("v2Endpoint", "v2Endpoint", reader),
            timeout = timeout
                ?: throw MoshiUtil.missingProperty("timeout", "timeout", reader),
            version = version
                ?: throw MoshiUtil.missingProperty("version", "version", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AbFeatureConfiguration?) {
        if (value == null) {
            // Null values are refused here; a caller that needs null output must wrap this adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written each time, in options-table order, so the output parses back
        // through fromJson.
        writer.beginObject()
        writer.name("v1Endpoint")
        stringAdapter.toJson(writer, value.v1Endpoint)
        writer.name("v2Endpoint")
        stringAdapter.toJson(writer, value.v2Endpoint)
        writer.name("timeout")
        longAdapter.toJson(writer, value.timeout)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.endObject()
    }
}
