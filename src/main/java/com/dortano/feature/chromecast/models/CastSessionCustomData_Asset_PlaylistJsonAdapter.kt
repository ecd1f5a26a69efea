/*
 * Converts CastSessionCustomData.Asset.Playlist to and from a JSON object with the integers
 * current and total and the string name. Two delegate adapters are fetched from Moshi once, at
 * construction. fromJson sends each recognised key to the matching adapter, skips the rest and
 * builds the Playlist from the collected values, while toJson writes the three keys back in the
 * same order.
 */
package com.dortano.feature.chromecast.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CastSessionCustomData_Asset_PlaylistJsonAdapter(moshi: Moshi) : JsonAdapter<CastSessionCustomData.Asset.Playlist>() {

    private val options: JsonReader.Options = JsonReader.Options.of("current", "total", "name")

    /**
     * This boxed Integer adapter is shared by current and total, matching their nullable Int?
     * locals.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "current")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): CastSessionCustomData.Asset.Playlist {
        reader.beginObject()
        var current: Int? = null
        var total: Int? = null
        var name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> current = integerAdapter.fromJson(reader)
                1 -> total = integerAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For {"current": 3, "total": 10}, the result is Playlist(3, 10, null), because name never
        // appeared.
        return CastSessionCustomData.Asset.Playlist(current, total, name)
    }

    override fun toJson(writer: JsonWriter, value_: CastSessionCustomData.Asset.Playlist?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("current")
        integerAdapter.toJson(writer, value_.current)
        writer.name("total")
        integerAdapter.toJson(writer, value_.total)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    /**
     * Capacity 58 is 21 + 36 + 1 characters: the prefix, the type name and ')'.
     */
    override fun toString(): String {
        return StringBuilder(58).append("GeneratedJsonAdapter(").append("CastSessionCustomData.Asset.Playlist")
            .append(')').toString()
    }
}
