/*
 * Reads and writes CastSessionCustomData.Asset.Original as a JSON object with a single string key,
 * title. fromJson skips any other key and constructs Original with the title it found, or with
 * null if the key is absent, and toJson always writes the title key.
 */
package com.dortano.feature.chromecast.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CastSessionCustomData_Asset_OriginalJsonAdapter(moshi: Moshi) : JsonAdapter<CastSessionCustomData.Asset.Original>() {

    /**
     * With a single entry, selectName returns 0 for "title" and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): CastSessionCustomData.Asset.Original {
        reader.beginObject()
        var title: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> title = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return CastSessionCustomData.Asset.Original(title)
    }

    override fun toJson(writer: JsonWriter, value_: CastSessionCustomData.Asset.Original?) {
        // A null Original throws here, and Moshi's nullSafe() wrapper handles null before this
        // method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    /**
     * Capacity 58 is 21 + 36 + 1 characters: the prefix, the type name and ')'.
     */
    override fun toString(): String {
        return StringBuilder(58).append("GeneratedJsonAdapter(").append("CastSessionCustomData.Asset.Original")
            .append(')').toString()
    }
}
