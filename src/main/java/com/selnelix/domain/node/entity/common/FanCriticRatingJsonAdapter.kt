/*
 * Reads and writes FanCriticRating as a JSON object with the keys source, fanScore, criticScore
 * and tags. fromJson scans the object once and routes each known key by its options index to a
 * String, boxed Int or List<String> adapter. It keeps the results in locals until the object
 * closes and skips unknown keys. toJson emits all four keys in the same fixed order.
 */
package com.selnelix.domain.node.entity.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FanCriticRatingJsonAdapter(moshi: Moshi) : JsonAdapter<FanCriticRating>() {
    /**
     * Positions 0 to 3 drive the when in fromJson, so reordering this list means reordering those
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "source",
        "fanScore",
        "criticScore",
        "tags"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "source"
    )

    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null maps to null. Both scores
     * share this adapter, and a fractional value such as 7.5 makes it throw.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "fanScore"
    )

    /**
     * Built as java.util.List of String, so an array like ["a", null] decodes with its null entry
     * kept.
     */
    private val listOfStringAdapter: JsonAdapter<List<String?>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            String::class.java
        ),
        emptySet(),
        "tags"
    )

    /**
     * Absent keys leave their field null, and a key seen twice keeps its later value.
     */
    override fun fromJson(reader: JsonReader): FanCriticRating {
        var source: String? = null
        var fanScore: Int? = null
        var criticScore: Int? = null
        var tags: List<String?>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> source = stringAdapter.fromJson(reader)
                1 -> fanScore = integerAdapter.fromJson(reader)
                2 -> criticScore = integerAdapter.fromJson(reader)
                3 -> tags = listOfStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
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
        // Null fields are passed on as JSON nulls; whether their names appear depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)

        writer.name("fanScore")
        integerAdapter.toJson(writer, value_.fanScore)

        writer.name("criticScore")
        integerAdapter.toJson(writer, value_.criticScore)

        writer.name("tags")
        listOfStringAdapter.toJson(writer, value_.tags)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"FanCriticRating"})"
}
