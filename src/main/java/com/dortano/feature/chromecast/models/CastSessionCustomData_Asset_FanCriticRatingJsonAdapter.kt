/*
 * Converts CastSessionCustomData.Asset.FanCriticRating to and from a JSON object in which source
 * is a string, fanScore and criticScore are integers and tags is a list of strings. Three delegate
 * adapters are looked up from Moshi once, at construction, and shared by both directions. fromJson
 * routes each recognised key to its adapter, ignores unknown keys and builds the rating from
 * whatever it collected, leaving absent fields null. toJson writes all four keys in the same
 * order.
 */
package com.dortano.feature.chromecast.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class CastSessionCustomData_Asset_FanCriticRatingJsonAdapter(moshi: Moshi) :
JsonAdapter<CastSessionCustomData.Asset.FanCriticRating>() {

    private val options: JsonReader.Options = JsonReader.Options.of("source", "fanScore", "criticScore", "tags")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "source")

    /**
     * javaObjectType requests the boxed Integer adapter rather than the primitive int one,
     * matching the nullable Int? values, and both scores share it.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "fanScore")

    /**
     * Types.newParameterizedType builds the generic List<String> type, because a plain class
     * literal cannot carry the element type.
     */
    private val stringListAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "tags",
    )

    override fun fromJson(reader: JsonReader): CastSessionCustomData.Asset.FanCriticRating {
        reader.beginObject()
        var source: String? = null
        var fanScore: Int? = null
        var criticScore: Int? = null
        var tags: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> source = stringAdapter.fromJson(reader)
                1 -> fanScore = integerAdapter.fromJson(reader)
                2 -> criticScore = integerAdapter.fromJson(reader)
                3 -> tags = stringListAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return CastSessionCustomData.Asset.FanCriticRating(source, fanScore, criticScore, tags)
    }

    override fun toJson(writer: JsonWriter, value_: CastSessionCustomData.Asset.FanCriticRating?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)
        writer.name("fanScore")
        integerAdapter.toJson(writer, value_.fanScore)
        writer.name("criticScore")
        integerAdapter.toJson(writer, value_.criticScore)
        writer.name("tags")
        stringListAdapter.toJson(writer, value_.tags)
        writer.endObject()
    }

    /**
     * Capacity 65 is 21 characters for the prefix, 43 for the type name and 1 for ')'.
     */
    override fun toString(): String {
        return StringBuilder(65).append("GeneratedJsonAdapter(")
            .append("CastSessionCustomData.Asset.FanCriticRating").append(')').toString()
    }
}
