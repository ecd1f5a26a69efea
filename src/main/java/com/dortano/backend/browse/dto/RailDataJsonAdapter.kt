/*
 * Converts RailData to and from JSON with Moshi, using two list adapters looked up once in the
 * constructor. fromJson reads the keys rails and tiles into locals and skips any other key. It
 * requires rails to be present and non-null, while toJson writes both keys back.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
internal class RailDataJsonAdapter(moshi: Moshi) : JsonAdapter<RailData>() {
    /**
     * Indices 0 and 1 of this list select the branches in fromJson, so its order must stay in step
     * with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rails", "tiles")

    private val listOfRailDtoAdapter: JsonAdapter<List<RailDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, RailDto::class.java),
            emptySet(), "rails")

    private val listOfTileDtoAdapter: JsonAdapter<List<TileDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, TileDto::class.java),
            emptySet(), "tiles")

    /**
     * Capacity 30 matches the result length: 21 for the prefix, 8 for RailData and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("RailData").append(')')
    }

    override fun fromJson(reader: JsonReader): RailData {
        var rails: List<RailDto>? = null
        var tiles: List<TileDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A rails key holding null fails here, an absent one fails at construction below,
                // and an empty array is accepted.
                0 -> rails = listOfRailDtoAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("rails",
                        "rails", reader)
                1 -> tiles = listOfTileDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RailData(
                rails = rails ?: throw MoshiUtil.missingProperty("rails", "rails", reader),
                tiles = tiles
        )
    }

    /**
     * A null RailData is rejected; wrap the adapter with nullSafe() to write null.
     */
    override fun toJson(writer: JsonWriter, value_: RailData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rails")
        listOfRailDtoAdapter.toJson(writer, value_.rails)
        writer.name("tiles")
        listOfTileDtoAdapter.toJson(writer, value_.tiles)
        writer.endObject()
    }
}
