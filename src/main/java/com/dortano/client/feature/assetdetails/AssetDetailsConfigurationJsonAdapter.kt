/*
 * Converts AssetDetailsConfiguration to and from a JSON object with Moshi's streaming reader and
 * writer. fromJson walks the object's names, decodes the one known key through a String adapter
 * taken from the Moshi instance, and skips every other key. toJson writes that same key back.
 * Unknown keys are tolerated, but an explicit null or an absent key fails.
 */
package com.dortano.client.feature.assetdetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class AssetDetailsConfigurationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AssetDetailsConfiguration>() {
    /**
     * Prebuilt name table: selectName returns 0 for watchNextEndpoint and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("watchNextEndpoint")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "watchNextEndpoint")

    public override fun fromJson(reader: JsonReader): AssetDetailsConfiguration {
        var watchNextEndpoint: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once instead of being stored, and if the key repeats, the
                // last value wins.
                0 -> watchNextEndpoint = stringAdapter.fromJson(reader) ?: throw unexpectedNull("watchNextEndpoint", "watchNextEndpoint", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after the whole object is read, so a key that never appeared is reported
        // here rather than inside the loop.
        return AssetDetailsConfiguration(
            watchNextEndpoint = watchNextEndpoint ?: throw missingProperty("watchNextEndpoint", "watchNextEndpoint", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AssetDetailsConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("watchNextEndpoint")
        stringAdapter.toJson(writer, value_.watchNextEndpoint)
        writer.endObject()
    }

    /**
     * The capacity 47 is the exact length of the result: 21 for the prefix, 25 for the class name
     * and 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("AssetDetailsConfiguration").append(')')
    }
}
