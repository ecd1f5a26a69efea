/*
 * Converts between MainTitleInfoFormats and a JSON object with a single "HD" key, passing the
 * nested value to a Moshi adapter for MainTitleInfoFormatsHD. fromJson expects the reader to be at
 * the start of an object. toJson writes the "HD" name every time, even when hd is null.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MainTitleInfoFormatsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MainTitleInfoFormats>() {
    private val options: JsonReader.Options = JsonReader.Options.of("HD")

    private val nullableMainTitleInfoFormatsHDAdapter: JsonAdapter<MainTitleInfoFormatsHD?> =
        moshi.adapter(MainTitleInfoFormatsHD::class.java, emptySet(), "hd")

    override fun fromJson(reader: JsonReader): MainTitleInfoFormats {
        var hd: MainTitleInfoFormatsHD? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An absent or null "HD" leaves hd null. Any other key is skipped together with its
            // value.
            when (reader.selectName(options)) {
                0 -> hd = nullableMainTitleInfoFormatsHDAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MainTitleInfoFormats(
            hd = hd
        )
    }

    override fun toJson(writer: JsonWriter, value_: MainTitleInfoFormats?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("HD")
        nullableMainTitleInfoFormatsHDAdapter.toJson(writer, value_.hd)
        writer.endObject()
    }

    /**
     * The capacity 42 is the exact length of the result: 21 for the prefix, 20 for the type name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("MainTitleInfoFormats").append(')')
    }
}
