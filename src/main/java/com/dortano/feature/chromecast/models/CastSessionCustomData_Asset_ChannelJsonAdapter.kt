/*
 * Maps CastSessionCustomData.Asset.Channel to and from a JSON object with four string keys: name,
 * logoUrl, logoUrlAlt and itemTitle. One string adapter serves every field. fromJson collects
 * values by key index into nullable locals and hands them to the constructor in name, logoUrl,
 * logoUrlAlt, itemTitle order, and toJson writes them back in that same order.
 */
package com.dortano.feature.chromecast.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CastSessionCustomData_Asset_ChannelJsonAdapter(moshi: Moshi) :
JsonAdapter<CastSessionCustomData.Asset.Channel>() {

    /**
     * Position in this list is the number selectName returns, so "itemTitle" gives 3, and the when
     * branches below depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "logoUrl", "logoUrlAlt", "itemTitle")

    /**
     * This adapter is reused for all four fields, even though the lookup names only "name".
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): CastSessionCustomData.Asset.Channel {
        reader.beginObject()
        var name: String? = null
        var logoUrl: String? = null
        var logoUrlAlt: String? = null
        var itemTitle: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> name = stringAdapter.fromJson(reader)
                1 -> logoUrl = stringAdapter.fromJson(reader)
                2 -> logoUrlAlt = stringAdapter.fromJson(reader)
                3 -> itemTitle = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return CastSessionCustomData.Asset.Channel(name, logoUrl, logoUrlAlt, itemTitle)
    }

    override fun toJson(writer: JsonWriter, value_: CastSessionCustomData.Asset.Channel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("logoUrl")
        stringAdapter.toJson(writer, value_.logoUrl)
        writer.name("logoUrlAlt")
        // The value comes from the property logoUrlAtl but goes out under the key "logoUrlAlt".
        stringAdapter.toJson(writer, value_.logoUrlAtl)
        writer.name("itemTitle")
        stringAdapter.toJson(writer, value_.itemTitle)
        writer.endObject()
    }

    /**
     * Capacity 57 is 21 characters for the prefix, 35 for the type name and 1 for ')'.
     */
    override fun toString(): String {
        return StringBuilder(57).append("GeneratedJsonAdapter(").append("CastSessionCustomData.Asset.Channel")
            .append(')').toString()
    }
}
