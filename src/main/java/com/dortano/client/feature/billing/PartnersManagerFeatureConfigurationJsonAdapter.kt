/*
 * Reads and writes PartnersManagerFeatureConfiguration as a JSON object with string fields
 * "hostname" and "path", both required and non-null. One String adapter from Moshi serves both
 * fields. fromJson accepts the keys in any order and skips unknown ones. It builds the
 * configuration only after the object has been closed.
 */
package com.dortano.client.feature.billing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class PartnersManagerFeatureConfigurationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PartnersManagerFeatureConfiguration>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("hostname", "path")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "hostname")

    override fun fromJson(reader: JsonReader): PartnersManagerFeatureConfiguration {
        var hostname: String? = null
        var path: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "hostname" and 1 is "path", matching the order given to Options.of. A
            // repeated key overwrites the earlier value, so {"path":"a","path":"b"} keeps "b".
            when (reader.selectName(options)) {
                0 -> {
                    hostname = stringAdapter.fromJson(reader)
                    if (hostname == null) {
                        throw MoshiUtil.unexpectedNull("hostname", "hostname", reader)
                    }
                }
                1 -> {
                    path = stringAdapter.fromJson(reader)
                    if (path == null) {
                        throw MoshiUtil.unexpectedNull("path", "path", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject runs before the required-field checks, so a missing key is reported only after
        // the whole object has been consumed.
        reader.endObject()
        return PartnersManagerFeatureConfiguration(
            hostname = hostname ?: throw MoshiUtil.missingProperty("hostname", "hostname", reader),
            path = path ?: throw MoshiUtil.missingProperty("path", "path", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PartnersManagerFeatureConfiguration?) {
        // A null value is rejected here rather than written as JSON null; wrapping the adapter
        // with nullSafe() is what lets nulls through.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hostname")
        stringAdapter.toJson(writer, value.hostname)
        writer.name("path")
        stringAdapter.toJson(writer, value.path)
        writer.endObject()
    }

    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("PartnersManagerFeatureConfiguration")
            .append(')')
    }
}
