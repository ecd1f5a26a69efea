/*
 * Reads and writes FanCriticRating as a JSON object for Moshi. Each name from the reader is
 * matched by index against options, and its value is decoded by an adapter for that type. The four
 * locals start as null and go to the constructor once the object ends. toJson emits the same four
 * names in the same order as options.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class FanCriticRatingJsonAdapter(moshi: Moshi) : JsonAdapter<FanCriticRating>() {
    private val options: JsonReader.Options = JsonReader.Options.of("source", "fanScore",
            "criticScore", "tags")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "source")

    /**
     * javaObjectType asks for a boxed Integer, so the adapter fits Int? and is shared by fanScore
     * and criticScore.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "fanScore")

    /**
     * Built from List<String> as a parameterized type, so Moshi resolves a list adapter that knows
     * its element type.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "tags")

    override fun fromJson(reader: JsonReader): FanCriticRating {
        var source: String? = null
        var fanScore: Int? = null
        var criticScore: Int? = null
        var tags: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> source = stringAdapter.fromJson(reader)
                1 -> fanScore = nullableIntAdapter.fromJson(reader)
                2 -> criticScore = nullableIntAdapter.fromJson(reader)
                3 -> tags = listOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key leaves its field null. If a key repeats, the last value wins: fanScore
        // given as 70 and then 85 ends as 85.
        return FanCriticRating(
                source = source,
                fanScore = fanScore,
                criticScore = criticScore,
                tags = tags
        )
    }

    override fun toJson(writer: JsonWriter, value_: FanCriticRating?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)
        writer.name("fanScore")
        nullableIntAdapter.toJson(writer, value_.fanScore)
        writer.name("criticScore")
        nullableIntAdapter.toJson(writer, value_.criticScore)
        writer.name("tags")
        listOfStringAdapter.toJson(writer, value_.tags)
        writer.endObject()
    }

    /**
     * The capacity of 37 is 21 + 15 + 1, the length of the finished string.
     */
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("FanCriticRating").append(')')
    }
}
