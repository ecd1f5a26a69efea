/*
 * Converts ChannelsRatingsAdvisory to and from JSON objects with Moshi, using one child adapter
 * per property obtained once from the Moshi instance. fromJson gathers values by matching names
 * against the options table, then calls the constructor directly. No property has a default, so no
 * bitmask or reflective constructor is involved. toJson writes the four properties back in the
 * same order.
 */
package com.dortano.client.feature.channels.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

internal class ChannelsRatingsAdvisoryJsonAdapter(moshi: Moshi) :
        JsonAdapter<ChannelsRatingsAdvisory>() {
    /**
     * selectName returns positions in this list, and the when branches in fromJson use them as 0
     * for id through 3 for terms, so the order must match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "pictogram", "rank", "terms")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val pictogramAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "pictogram")

    /**
     * The boxed Int type lets rank read as null instead of failing on a JSON null.
     */
    private val rankAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "rank")

    /**
     * Reads terms as a List of ChannelsRatingsTerms, with each element handled by that type's own
     * adapter.
     */
    private val termsAdapter: JsonAdapter<List<ChannelsRatingsTerms>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ChannelsRatingsTerms::class.java),
            emptySet(), "terms")

    /**
     * An explicit null for id or terms throws at once; if either is missing entirely,
     * missingProperty throws after endObject, checking id first. pictogram and rank stay null when
     * absent or null, unknown names are skipped, and a repeated name keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ChannelsRatingsAdvisory {
        var id: String? = null
        var pictogram: String? = null
        var rank: Int? = null
        var terms: List<ChannelsRatingsTerms>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = idAdapter.fromJson(reader)
                    if (id == null) {
                        throw MoshiUtil.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> pictogram = pictogramAdapter.fromJson(reader)
                2 -> rank = rankAdapter.fromJson(reader)
                3 -> {
                    terms = termsAdapter.fromJson(reader)
                    if (terms == null) {
                        throw MoshiUtil.unexpectedNull("terms", "terms", reader)
                    }
                }
            }
        }
        reader.endObject()
        val idNonNull = id ?: throw MoshiUtil.missingProperty("id", "id", reader)
        val termsNonNull = terms ?: throw MoshiUtil.missingProperty("terms", "terms", reader)
        return ChannelsRatingsAdvisory(
            id = idNonNull,
            pictogram = pictogram,
            rank = rank,
            terms = termsNonNull
        )
    }

    /**
     * A null value_ throws, so nullable writes need nullSafe(). All four names are always written,
     * with pictogram and rank passed to their adapters as null when unset.
     */
    override fun toJson(writer: JsonWriter, value_: ChannelsRatingsAdvisory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("pictogram")
        pictogramAdapter.toJson(writer, value_.pictogram)
        writer.name("rank")
        rankAdapter.toJson(writer, value_.rank)
        writer.name("terms")
        termsAdapter.toJson(writer, value_.terms)
        writer.endObject()
    }

    /**
     * 45 is the exact length of the text: 21 for "GeneratedJsonAdapter(", 23 for
     * "ChannelsRatingsAdvisory" and 1 for the parenthesis.
     */
    override fun toString(): String {
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("ChannelsRatingsAdvisory").append(')')
        }
    }
}
