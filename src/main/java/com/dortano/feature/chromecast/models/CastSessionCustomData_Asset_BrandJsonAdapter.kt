/*
 * Converts CastSessionCustomData.Asset.Brand to and from a JSON object holding the strings logoUrl
 * and logoUrlAlt. Reading skips unrecognised keys and passes whatever was found, or null, to the
 * Brand constructor, and writing always emits both keys.
 */
package com.dortano.feature.chromecast.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CastSessionCustomData_Asset_BrandJsonAdapter(moshi: Moshi) : JsonAdapter<CastSessionCustomData.Asset.Brand>() {

    private val options: JsonReader.Options = JsonReader.Options.of("logoUrl", "logoUrlAlt")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "logoUrl")

    override fun fromJson(reader: JsonReader): CastSessionCustomData.Asset.Brand {
        reader.beginObject()
        var logoUrl: String? = null
        var logoUrlAlt: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A result of -1 means the key is not in options, so both the name and its
                    // whole value, even a nested object, are skipped and the next hasNext sees the
                    // following key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> logoUrl = stringAdapter.fromJson(reader)
                1 -> logoUrlAlt = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return CastSessionCustomData.Asset.Brand(logoUrl, logoUrlAlt)
    }

    override fun toJson(writer: JsonWriter, value_: CastSessionCustomData.Asset.Brand?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("logoUrl")
        stringAdapter.toJson(writer, value_.logoUrl)
        writer.name("logoUrlAlt")
        // The key "logoUrlAlt" is written from the property logoUrlAtl, while fromJson passes the
        // same key's value as the second constructor argument.
        stringAdapter.toJson(writer, value_.logoUrlAtl)
        writer.endObject()
    }

    /**
     * Capacity 55 is a 21-character prefix, a 33-character type name and 1 for ')'.
     */
    override fun toString(): String {
        return StringBuilder(55).append("GeneratedJsonAdapter(").append("CastSessionCustomData.Asset.Brand")
            .append(')').toString()
    }
}
