/*
 * Reads and writes ChannelsFeatureConfiguration as a JSON object with one required string,
 * "endpoint". fromJson walks the object's keys, decodes a matching value through the String
 * adapter obtained from Moshi and skips the rest. It builds the configuration only once the object
 * is closed. toJson writes the key back through the same adapter.
 */
package com.dortano.client.feature.channels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ChannelsFeatureConfigurationJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChannelsFeatureConfiguration>() {
    private val options: JsonReader.Options = JsonReader.Options.of("endpoint")

    private val endpointAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet<Annotation>(), "endpoint")

    public override fun fromJson(reader: JsonReader): ChannelsFeatureConfiguration {
        var endpoint: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // endpoint
                    val endpoint_ = endpointAdapter.fromJson(reader)
                    // A literal null for endpoint fails here at once, so the later
                    // missing-property check only catches a key that never appeared.
                    if (endpoint_ == null) throw Util.unexpectedNull("endpoint", "endpoint", reader).also {
                        throw it }
                    endpoint = endpoint_
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChannelsFeatureConfiguration(endpoint = endpoint ?: throw
                Util.missingProperty("endpoint", "endpoint", reader).also { throw it })
    }

    public override fun toJson(writer: JsonWriter, value_: ChannelsFeatureConfiguration?) {
        // A null configuration cannot be written directly; callers must wrap this adapter with
        // nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("endpoint")
        endpointAdapter.toJson(writer, value_.endpoint)
        writer.endObject()
    }

    /**
     * 50 is the exact result length: 21 for the prefix, 28 for the class name and 1 for the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("ChannelsFeatureConfiguration").append(')') }
}
