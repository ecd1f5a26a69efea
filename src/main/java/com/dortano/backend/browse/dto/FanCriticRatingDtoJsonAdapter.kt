/*
 * Converts FanCriticRatingDto to and from a JSON object with keys source, fanScore, criticScore
 * and tags. fromJson matches keys against the options table, reads each into a local and ignores
 * unknown keys. It returns a rating whose missing properties stay null, so no input key is
 * required. toJson writes the four keys in a fixed order, with fanScore and criticScore sharing
 * one integer adapter.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FanCriticRatingDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FanCriticRatingDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("source", "fanScore", "criticScore", "tags")


    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "source")


    /**
     * javaObjectType requests the boxed Integer adapter, which reads a JSON null as null; the
     * primitive int adapter would fail on null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "fanScore")


    private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")


    override fun fromJson(reader: JsonReader): FanCriticRatingDto {
        reader.beginObject()

        var source: String? = null
        var fanScore: Int? = null
        var criticScore: Int? = null
        var tags: List<String>? = null

        // Keys may come in any order; if a key repeats, the last value read wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> source = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                1 -> fanScore = nullableIntAdapter.fromJson(reader)
                2 -> criticScore = nullableIntAdapter.fromJson(reader)
                3 -> tags = listOfStringAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        return FanCriticRatingDto(
            source = source,
            fanScore = fanScore,
            criticScore = criticScore,
            tags = tags
        )
    }

    override fun toJson(writer: JsonWriter, value_: FanCriticRatingDto?) {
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
     * Capacity 40 is the exact label length: 21 characters of prefix, 18 of type name and the
     * closing bracket.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("FanCriticRatingDto").append(')')
    }
}
